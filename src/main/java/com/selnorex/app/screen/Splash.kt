/*
 * Decides the first real screen at launch. Without the "language_selected" flag it opens
 * LanguageSelectionActivity. Logged-out users go to Register after one second, and that hand-off
 * is posted on handler so that onDestroy can cancel it. Logged-in users with a stored mobile
 * number go through a get_wallet request. Its reply only refreshes the stored status and wallet
 * before MainActivity opens with the "m_pin" extra.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import org.json.JSONObject

class Splash : BaseActivity() {
    private lateinit var progressBar: ProgressBar
    /**
     * Bound to the main looper, so posted hand-offs run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_splash)

        progressBar = findViewById(R.id.progressBar)

        progressBar.visibility = View.VISIBLE

        val prefs = getSharedPreferences("kalyanking34", MODE_PRIVATE)
        // Defaults to false, so a fresh install always goes to language selection first.
        val languageSelected = prefs.getBoolean("language_selected", false)

        if (!languageSelected) {
            startActivity(
                Intent(applicationContext, LanguageSelectionActivity::class.java)
            )
            finish()
            // Returning keeps checkUserStatus from running after this activity is finished.
            return
        }

        checkUserStatus()
    }

    override fun onDestroy() {
        // Back during the splash finishes it; the hand-off to Register must not run after that.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun checkUserStatus() {

        val prefs = getSharedPreferences("kalyanking34", MODE_PRIVATE)

        val login = prefs.getString("login", "")

        // Only the exact string "true", the value Register writes, counts as logged in; a missing
        // or other value leads to Register.
        if (login == "true") {
            fetchUserStatusFromAPI()
        } else {
            handler.postDelayed({
            startActivity(Intent(applicationContext, Register::class.java))
            finish()
            }, 1000)
        }
    }

    private fun fetchUserStatusFromAPI() {
        val cmn = Common(this)
        // The mobile number is read from cmn.preference rather than from the prefs opened in
        // checkUserStatus.
        val prefs = cmn.preference
        val mobileNumber = prefs.getString("mobile", "")

        // A logged-in state with no mobile number goes to Register immediately, with no delay.
        if (mobileNumber.isNullOrEmpty()) {
            startActivity(Intent(applicationContext, Register::class.java))
            finish()
            return
        }

        val url = Common.getBaseUrl() + "get_wallet.php"

        // Every outcome continues to MainActivity; the status is only stored
        val request = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // getString throws when "success" is absent; the catch below still opens
                    // MainActivity.
                    if (jsonObject.getString("success").equals("1", ignoreCase = true)) {
                        val userData = jsonObject.optJSONObject("data")
                        val userStatus = userData.optString("status", "")

                        // Saved before navigating; the wallet value overwrites whatever sign-up
                        // stored.
                        prefs.edit().putString("status", userStatus).putString("wallet", userData.optString("wallet")).apply()

                        if (userStatus == "0") {
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("m_pin", "pin")
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("m_pin", "pin")
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        val intent = Intent(applicationContext, MainActivity::class.java)
                        intent.putExtra("m_pin", "pin")
                        startActivity(intent)
                        finish()
                    }

                } catch (e: Exception) {
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    intent.putExtra("m_pin", "pin")
                    startActivity(intent)
                    finish()
                }
            },
            Response.ErrorListener {
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("m_pin", "pin")
                startActivity(intent)
                finish()
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // `!!` holds because null or empty numbers returned earlier.
                params["phone_number"] = mobileNumber!!
                return params
            }
        }

        requestQueue.add(request)
    }

}
