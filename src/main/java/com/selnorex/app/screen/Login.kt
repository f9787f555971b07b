/*
 * Checks the form, posts the phone and password to login.php and acts on the answer. On success it
 * saves the session fields to shared preferences, shows any message and starts the home screen as
 * a fresh task. On failure it toasts the best message it has.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import org.json.JSONException
import org.json.JSONObject

/** Signs in through login.php and stores the session the way Register does. */
class Login : BaseActivity() {

    private lateinit var cmn: Common
    private lateinit var mobile: EditText
    private lateinit var password: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        supportActionBar?.hide()
        cmn = Common(this)
        mobile = findViewById(R.id.etMobile)
        password = findViewById(R.id.etPassword)
        findViewById<View>(R.id.backBt).setOnClickListener { finish() }
        findViewById<View>(R.id.btLogin).setOnClickListener {
            when {
                mobile.text.length < 10 -> cmn.showToast("Enter Valid Mobile Number")
                password.text.isEmpty() -> cmn.showToast("Enter Password")
                else -> login()
            }
        }
    }

    private fun login() {
        val dialog = ViewDialog(this)
        dialog.showDialog()
        val phone = mobile.text.toString().trim()
        val request = object : StringRequest(Method.POST, Common.baseUrl + "login.php", { response ->
            dialog.hideDialog()
            cmn.printLog(response)
            // Unparsable text becomes an empty object, which fails the success check below and
            // ends in the default message.
            val json = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
            val data = json.optJSONObject("data")
            val msg = data?.optString("msg").orEmpty()
            // Only the string 1 counts as success.
            if (json.optString("success") == "1") {
                // optString gives an empty string for a missing key, so the defaults here apply
                // only when data itself is absent; the limits are fixed values, not read from the
                // answer.
                cmn.preference.edit()
                    .putString("mobile", phone)
                    .putString("login", "true")
                    .putString("name", data?.optString("name") ?: "")
                    .putString("email", data?.optString("email") ?: "")
                    .putString("wallet", data?.optString("wallet") ?: "0")
                    .putString("userid", data?.optString("user_id") ?: "")
                    .putString("min_limit", "100")
                    .putString("max_limit", "100000")
                    .apply()
                if (msg.isNotEmpty()) cmn.showToast(msg)
                // Clearing the task leaves the home screen alone on the back stack, so back
                // doesn't return here.
                startActivity(Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            } else {
                // Tries data.msg, then the top-level msg, then a fixed text.
                cmn.showToast(msg.ifEmpty { json.optString("msg").ifEmpty { "Login failed" } })
            }
        }, {
            dialog.hideDialog()
            cmn.showToast("Network error. Please try again.")
        }) {
            override fun getParams() = mapOf("user_phone" to phone, "user_password" to password.text.toString())
        }
        // A 15-second timeout with no retries, so a slow login is never posted twice.
        request.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(request)
    }
}
