/*
 * Shows a withdrawal form that checks an amount against the stored wallet balance and limits,
 * requires at least one payout method, and posts the request to the server. Limits, wallet and
 * admin contact come from the preference object on Common, while the last-used payout details live
 * in a separate private preferences file and are refilled when the screen opens. A click on the
 * request button runs the checks in a fixed order, saves the payout fields, then calls
 * withdrawRequest, whose request reads the same fields again when building its POST body.
 */
package com.selnorex.app.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.ViewDialog
import com.selnorex.app.databinding.ActivityWithdrawFundBinding
import org.json.JSONException
import org.json.JSONObject

class WithdrawFund : BaseActivity() {

    private lateinit var binding: ActivityWithdrawFundBinding
    private lateinit var cmn: Common

    /**
     * Keys for the private preferences file that remembers payout details between visits, kept
     * apart from the preferences read through Common.
     */
    companion object {
        const val PREF_NAME         = "kalyanking34"
        const val KEY_LAST_UPI_ID   = "last_upi_id"
        const val KEY_LAST_PAYTM    = "paytm_number"
        const val KEY_LAST_ACCOUNT  = "last_account_number"
        const val KEY_LAST_IFSC     = "last_ifsc_code"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        cmn = Common(this)

        val pref = cmn.preference
        val localPref = getSharedPreferences(PREF_NAME, MODE_PRIVATE)

        // Limits are read once here, so a change to them takes effect only when the screen is
        // created again; a missing value becomes 0.
        val minAmount = pref.getString("min_limit", "0")!!.toInt()
        val maxAmount = pref.getString("max_limit", "0")!!.toInt()
        val adminMobileNo = pref.getString("admin_mobile", "") ?: ""

        // Pre-fill balance, admin contact info
        binding.tvAvailbleBalance.text = pref.getString("wallet", "0")
        binding.withdrawNumber.text = adminMobileNo
        binding.withdrawFundTiming.text =
            "Monday To Saturday (Timing ${pref.getString("min_withdraw", "")} To ${pref.getString("max_withdraw", "")})"

        // Pre-fill payment fields from saved data
        binding.etSource.setText(localPref.getString(KEY_LAST_PAYTM, ""))
        binding.etUpiId.setText(localPref.getString(KEY_LAST_UPI_ID, ""))
        binding.etAccountNumber.setText(localPref.getString(KEY_LAST_ACCOUNT, ""))
        binding.etIfscCode.setText(localPref.getString(KEY_LAST_IFSC, ""))

        binding.backBt.setOnClickListener { finish() }

        binding.layoutWidrowWhatsApp.setOnClickListener {
            // A leading plus is stripped because the link expects bare digits, and setPackage
            // sends the intent only to that app, so the catch shows a toast when it is not
            // installed.
            val url = "https://wa.me/${adminMobileNo.replace("+", "")}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { setPackage("com.whatsapp") }
            try { startActivity(intent) }
            catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

        binding.tvrequestWithdraw.setOnClickListener {

            val amount        = binding.etAmount.text.toString().trim()
            val upiId         = binding.etUpiId.text.toString().trim()
            val accountNumber = binding.etAccountNumber.text.toString().trim()
            val ifscCode      = binding.etIfscCode.text.toString().trim()
            val paytmNumber   = binding.etSource.text.toString().trim()
            // Read at click time rather than in onCreate so the check uses the latest stored
            // balance.
            val wallet        = pref.getString("wallet", "0")!!.toInt()

            val upiRegex  = Regex("^[a-zA-Z0-9._%+\\-]+@[a-zA-Z0-9.\\-]+$") // e.g. mobile@okaxis
            val ifscRegex = Regex("^[A-Z]{4}0[A-Z0-9]{6}\$")                // e.g. SBIN0001234

            // Track which fields user actually filled
            val hasUpi     = upiId.isNotEmpty()
            val hasPaytm   = paytmNumber.isNotEmpty()
            // Filling either bank field counts as choosing bank payout, which then makes both bank
            // fields mandatory below.
            val hasBank    = accountNumber.isNotEmpty() || ifscCode.isNotEmpty()
            val hasAnyPayment = hasUpi || hasPaytm || hasBank

            // Branches are checked top to bottom and only the first failing one shows a toast; for
            // amount "50" with wallet 100 and minimum 100, the balance check passes and the
            // minimum message appears.
            when {

                // ── Amount validations ──────────────────────────────────────
                amount.isEmpty() ->
                    cmn.showToast("Please enter amount")
                amount.toIntOrNull() == null ->
                    cmn.showToast("Enter valid amount")
                amount.toInt() > wallet ->
                    cmn.showToast("Insufficient wallet balance")
                amount.toInt() < minAmount ->
                    cmn.showToast("Minimum withdraw amount is ₹$minAmount")
                amount.toInt() > maxAmount ->
                    cmn.showToast("Maximum withdraw amount is ₹$maxAmount")

                // ── At least ONE payment method required ────────────────────
                !hasAnyPayment ->
                    cmn.showToast("Please fill at least one: UPI ID, Paytm Number, or Bank Details")

                // ── UPI ID format (only if user filled it) ──────────────────
                hasUpi && !upiRegex.matches(upiId) ->
                    cmn.showToast("Invalid UPI ID format (e.g. name@bank)")

                // ── Bank details must be COMPLETE if user fills any one ──────
                hasBank && accountNumber.isEmpty() ->
                    cmn.showToast("Please enter Account Number")
                hasBank && accountNumber.length < 9 ->
                    cmn.showToast("Account Number must be at least 9 digits")
                hasBank && ifscCode.isEmpty() ->
                    cmn.showToast("Please enter IFSC Code")
                // Input is uppercased before matching, so "sbin0001234" passes, although the
                // stored copy keeps the typed case.
                hasBank && !ifscRegex.matches(ifscCode.uppercase()) ->
                    cmn.showToast("Invalid IFSC Code (e.g. SBIN0001234)")

                // ── All valid — save & call API ──────────────────────────────
                else -> {
                    // All four fields are written even when empty, so a cleared field is also
                    // cleared for the next visit.
                    localPref.edit()
                        .putString(KEY_LAST_UPI_ID,   upiId)
                        .putString(KEY_LAST_PAYTM,    paytmNumber)
                        .putString(KEY_LAST_ACCOUNT,  accountNumber)
                        .putString(KEY_LAST_IFSC,     ifscCode)
                        .apply()

                    withdrawRequest()
                }
            }
        }
    }

    private fun withdrawRequest() {

        val dialog = ViewDialog(this)
        dialog.showDialog()

        val url = Common.baseUrl + "withdraw_request.php"

        // getParams reads the form fields again when the request is sent instead of taking the
        // values checked in the click handler.
        val postRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->

                dialog.hideDialog()
                cmn.printLog(response)

                try {
                    val jObj    = JSONObject(response)
                    val success = jObj.optString("success")
                    val msg     = jObj.optString("msg")

                    cmn.showToast(msg)

                    // Only a success value of "1" clears the amount; the payout fields stay
                    // filled, and the server message is shown in both cases.
                    if (success.equals("1", ignoreCase = true)) {
                        binding.etAmount.setText("")
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A body that is not JSON still gets a toast, and the dialog is already hidden
                    // above.
                    cmn.showToast("Invalid server response")
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                dialog.hideDialog()
                cmn.showToast("Network error")
            }
        ) {
            override fun getParams(): Map<String, String> {

                val upiId         = binding.etUpiId.text.toString().trim()
                val accountNumber = binding.etAccountNumber.text.toString().trim()
                val ifscCode      = binding.etIfscCode.text.toString().trim().uppercase()
                val paytmNumber   = binding.etSource.text.toString().trim()

                // Bank details are sent in the remark as "ACC:...|IFSC:..."
                val bankInfo = when {
                    accountNumber.isNotEmpty() || ifscCode.isNotEmpty() ->
                        "ACC:$accountNumber|IFSC:$ifscCode"
                    else -> ""
                }

                return mapOf(
                    "phone_number" to (cmn.preference.getString("mobile", "") ?: ""),
                    "amount"       to binding.etAmount.text.toString().trim(),
                    "phonepe"      to upiId,
                    "paytm"        to paytmNumber,
                    "remark"       to bankInfo
                )
            }
        }

        // Sets an initial timeout of zero milliseconds together with the library's default retry
        // count and backoff multiplier.
        postRequest.retryPolicy =
            DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        requestQueue.add(postRequest)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance from preferences each time the screen returns to the foreground,
        // since onCreate sets it only once.
        binding.tvAvailbleBalance.text = cmn.preference.getString("wallet", "0")
    }
}
