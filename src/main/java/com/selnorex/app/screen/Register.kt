/*
 * Runs the sign-up form, where the user enters a name, mobile number, password and MPIN, and posts
 * them to the server's signup endpoint through Volley on the activity's requestQueue. A mobile
 * number passed in the launching intent prefills the form. Validation runs on the button tap, and
 * only a form that passes calls signUp. On a "success" of "1" the returned user data is stored in
 * shared preferences with login="true", the flag Splash checks on the next start, and the task is
 * replaced by MainActivity. Every other outcome shows a toast and keeps the user here.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import com.selnorex.app.databinding.ActivityRegisterBinding
import com.selnorex.app.models.Quadruple
import org.json.JSONException
import org.json.JSONObject

class Register : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var cmn: Common
    /**
     * Set by signUp and cleared to null by whichever listener ends the request, so the dialog is
     * hidden once.
     */
    private var progressDialog: ViewDialog? = null

    /**
     * Each flag is for one field, so password and MPIN unmask independently; false means masked.
     */
    private var isPasswordVisible = false
    private var isPasswordVisibleMpin = false

    /**
     * Assigned only when the intent has a "mobile" extra, and read in initViews only under that
     * same check, so it is never read unassigned.
     */
    private lateinit var mobile: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // Retrieve mobile from intent (if provided)
        if (intent != null && intent.getStringExtra("mobile") != null) {
            mobile = intent.getStringExtra("mobile")!!
        }

        // Created before initViews because the sign-up handler reports validation errors through
        // cmn.
        cmn = Common(this@Register)
        initViews()
    }

    private fun initViews() {

        // Sign In underline + click
        val spannable = SpannableString("Sign in")
        // The span covers the whole text (0 to 7), so all of "Sign in" is underlined.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        binding.signIn.text = spannable
        binding.signIn.setOnClickListener {
            // Register is not finished here, so Back from Login returns to this form.
            startActivity(Intent(this, Login::class.java))
        }

        // Prefill Mobile field
        if (intent != null && intent.getStringExtra("mobile") != null) {
            binding.etMobile.setText(mobile)
        }

        // --- Password eye toggle ---
        binding.iconPasswordToggle.setOnClickListener {
            isPasswordVisible = !isPasswordVisible

            binding.password.inputType = if (isPasswordVisible)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            binding.iconPasswordToggle.setImageResource(
                if (isPasswordVisible) R.drawable.ic_eye else R.drawable.ic_eye_off
            )

            // Moves the cursor to the end after the input type changes; null or empty text gives
            // position 0.
            binding.password.setSelection(binding.password.text?.length ?: 0)
        }

        // --- MPIN eye toggle ---
        binding.iconMPinToggle.setOnClickListener {
            // Same toggle as the password field, applied to the MPIN field and its own icon.
            isPasswordVisibleMpin = !isPasswordVisibleMpin

            binding.MPin.inputType = if (isPasswordVisibleMpin)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            binding.iconMPinToggle.setImageResource(
                if (isPasswordVisibleMpin) R.drawable.ic_eye else R.drawable.ic_eye_off
            )

            binding.MPin.setSelection(binding.MPin.text?.length ?: 0)
        }

        // --- Focus highlight ---
        val fields = listOf(
            Quadruple(
                binding.etName,    // EditText
                binding.cardName,
                binding.iconName,  // ImageView
                binding.borderName // FrameLayout (border overlay)
            ),
            Quadruple(binding.etMobile, binding.cardMobile, binding.iconMobile, binding.borderMobile),
            Quadruple(binding.password, binding.cardPassword, binding.iconPasswordToggle, binding.borderPassword),
            Quadruple(binding.MPin, binding.cardMPin, binding.iconMPinToggle, binding.borderMPin)
        )

        // The card (second component) is unused; only the border overlay and the icon react to
        // focus. For password and MPIN the tinted icon is the eye toggle.
        fields.forEach { (editText, _, icon, border) ->
            editText.setOnFocusChangeListener { _, hasFocus ->
                border.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_card_selected else R.drawable.bg_card_normal
                )
                // The focused field gets the fixed highlight colour and the other fields turn
                // gray.
                icon.setColorFilter(
                    if (hasFocus) Color.parseColor("#009EF4") else Color.GRAY
                )
            }
        }



        // Sign up button click
        binding.signUpBt.setOnClickListener {
            // Checks run in order and stop at the first failure, so only one toast appears per
            // tap.
            if (binding.etName.text.isNullOrEmpty()) {
                cmn.showToast("Enter Name")
                return@setOnClickListener
            }
            // `!!` cannot throw because isNullOrEmpty short-circuits first; "987654321" (9 chars)
            // is rejected and 10 or more characters pass.
            if (binding.etMobile.text.isNullOrEmpty() || binding.etMobile.text!!.length < 10) {
                cmn.showToast("Enter Valid Mobile Number")
                return@setOnClickListener
            }
            if (binding.password.text.isNullOrEmpty()) {
                cmn.showToast("Enter Password")
                return@setOnClickListener
            }
            // "abc12" (5 chars) fails here; "abc123" passes.
            if (binding.password.text!!.length < 6) {
                cmn.showToast("Enter Valid Password (6 Char)")
                return@setOnClickListener
            }

            // All validations passed, make API call
            signUp()
        }
    }

    private fun signUp() {
        val dialog = ViewDialog(this)
        dialog.showDialog()
        progressDialog = dialog
        val registerUrl = Common.getBaseUrl() + "signup.php"

        val responseListener = Response.Listener<String> { response ->
            progressDialog?.hideDialog()
            progressDialog = null

            cmn.printLog(response)

            try {
                // Keeps only the span from the first "{" to the last "}", so text before or after
                // the JSON is dropped, e.g. `Notice...{"success":"1"}` becomes `{"success":"1"}`.
                // A body with no braces is parsed as is and fails into the catch below.
                val cleanResponse = if (response.contains("{") && response.contains("}")) {
                    response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                } else response

                val jsonObject = JSONObject(cleanResponse)
                // optString gives "" for a missing key, so a response without "success" takes the
                // failure branch.
                val success = jsonObject.optString("success")

                if (success.equals("1", ignoreCase = true)) {
                    val userData = jsonObject.optJSONObject("data")
                    val preferences = getSharedPreferences("kalyanking34", MODE_PRIVATE).edit()

                    // The mobile number comes from the form field, not from the server response.
                    preferences.putString("mobile", binding.etMobile.text.toString())
                    preferences.putString("login", "true")
                    preferences.putString("name", userData?.optString("name") ?: "")
                    preferences.putString("email", userData?.optString("email") ?: "")
                    // The "0" default applies only when "data" is absent; if "data" exists but has
                    // no "wallet", optString stores "".
                    preferences.putString("wallet", userData?.optString("wallet") ?: "0")
                    preferences.putString("userid", userData?.optString("user_id") ?: "")
                    // Fixed min/max limits
                    preferences.putString("min_limit", "100")
                    preferences.putString("max_limit", "100000")
                    preferences.apply()

                    // An empty or missing server message falls back to the fixed text.
                    val msg = userData?.optString("msg")?.takeIf { it.isNotEmpty() } ?: "Registration Successful!"
                    cmn.showToast(msg)

                    val intent = Intent(this@Register, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes Register and everything below it, so Back
                    // cannot return to sign-up.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                } else {
                    val userData = jsonObject.optJSONObject("data")
                    // Message priority: data.msg, then top-level msg, then the generic text.
                    val msg = userData?.optString("msg")?.takeIf { it.isNotEmpty() }
                            ?: jsonObject.optString("msg").takeIf { it.isNotEmpty() }
                            ?: "Registration failed. Please try again."
                    cmn.showToast(msg)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
                // Non-JSON bodies are shown in part: 150 characters when they contain "Fatal
                // error" or "Exception" (any case), otherwise 100.
                val shortError = if(response.contains("Fatal error", true) || response.contains("Exception", true)) {
                    "Server Database Error: \n" + response.take(150)
                } else {
                    "Unexpected response: " + response.take(100)
                }
                cmn.showToast(shortError)
            }
        }

        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
            progressDialog?.hideDialog()
            progressDialog = null

            val errorMsg = when {
                // A null networkResponse means no HTTP reply arrived, so a client-side timeout
                // also lands here rather than in the 408 case.
                error.networkResponse == null -> "No internet connection. Please check and retry."
                error.networkResponse.statusCode == 408 -> "Request timed out. Please retry."
                error.networkResponse.statusCode >= 500 -> "Server error. Please try after some time."
                else -> "Network error. Please try again."
            }
            Toast.makeText(this@Register, errorMsg, Toast.LENGTH_LONG).show()
        }

        val postRequest = object : StringRequest(Method.POST, registerUrl, responseListener, errorListener) {
            // The form fields are read when Volley builds the body, not when signUp starts.
            override fun getParams(): Map<String, String> {
                return mapOf(
                    "user_name" to binding.etName.text.toString().trim(),
                    "user_email" to "",
                    "token_id" to "",
                    "user_phone" to binding.etMobile.text.toString().trim(),
                    "user_password" to binding.password.text.toString(),
                    "user_mpin" to binding.MPin.text.toString()
                )
            }
        }

        // 15-second timeout and 0 retries: a timed-out signup is reported, not sent again.
        postRequest.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(postRequest)
    }

}
