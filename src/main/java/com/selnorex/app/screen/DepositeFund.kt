/*
 * Takes a deposit amount, checks it against minimum and maximum limits stored in preferences, and
 * asks for a payment method in a bottom sheet. It then launches a UPI payment link built from the
 * stored payee ID and name. The activity-result launcher receives the UPI app's answer and splits
 * it into key=value pairs. On SUCCESS, postDeposit sends the phone number, paidAmount and the raw
 * answer to add_amount.php. paidAmount is set when a method is picked and is kept in the
 * saved-state bundle, so it is still there if the activity is recreated while the UPI app is in
 * front. A separate path creates a gateway order over Volley and opens the returned payment page
 * in PaymentWebViewActivity.
 */
package com.selnorex.app.screen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.ViewDialog
import com.selnorex.app.databinding.ActivityDepositeFundBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * The bottom sheet reports the user's choice back through onPaymentMethodSelected, because this
 * activity registers itself as the sheet's listener.
 */
class DepositeFund : BaseActivity(), PaymentMethodBottomSheet.PaymentMethodListener {
    private lateinit var binding: ActivityDepositeFundBinding
    private lateinit var cmn: Common
    /**
     * The default "upi" matches no named case in payUsingSpecificApp, so it takes the else branch:
     * a plain ACTION_VIEW intent with no package set.
     */
    private var selectedPaymentMethod: String = "upi"
    /** The amount sent to the UPI app, posted to add_amount.php once the app answers SUCCESS. */
    private var paidAmount: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositeFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cmn = Common(this)
        // Without a saved state this is empty until a payment method is picked.
        paidAmount = savedInstanceState?.getString("paid_amount") ?: ""
        initViews()
        initTouchEvents()
    }


    private fun initViews() {
        // Both limits are stored as strings and default to "0", so with no stored maximum any
        // positive amount fails the max check: for example, 500 > 0 gives "Maximum deposit is 0".
        val minAmount = cmn.preference.getString("min_deposite", "0")!!.toInt()
        val maxAmount = cmn.preference.getString("max_deposite", "0")!!.toInt()
        cmn.printLog("min deposit: " + minAmount + "   max deposit: " + maxAmount)
        binding.btAddFund.setOnClickListener {
            val amountStr = binding.etAmount.text.toString()
            // The checks run in order: not an integer, below the minimum, above the maximum. With
            // min 100, "1.5" gets "Enter valid amount" and "50" gets "Minimum deposit is 100".
            if (amountStr.toIntOrNull() == null) {
                cmn.showToast("Enter valid amount")
            } else if (amountStr.toInt() < minAmount) {
                cmn.showToast("Minimum deposit is " + minAmount)
            } else if (amountStr.toInt() > maxAmount) {
                cmn.showToast("Maximum deposit is " + maxAmount)
            } else {
                showPaymentMethodSelection(amountStr + ".00")
            }
        }
    }

    /**
     * The sheet is shown with this activity as its listener; once a method is picked,
     * onPaymentMethodSelected reads the amount from the text field again.
     */
    private fun showPaymentMethodSelection(amount: String) {
        val bottomSheet = PaymentMethodBottomSheet()
        bottomSheet.setPaymentMethodListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onPaymentMethodSelected(paymentMethod: String) {
        selectedPaymentMethod = paymentMethod
        // paidAmount keeps the bare field text, so add_amount.php later receives "500" while the
        // UPI link carries "500.00".
        paidAmount = binding.etAmount.text.toString()
        // Use the specific payment method instead of chooser
        payUsingSpecificApp(paidAmount + ".00", selectedPaymentMethod)
    }

    private fun payUsingSpecificApp(amount: String, paymentMethod: String) {
        try {
            // Get UPI details from SharedPreferences
            val upiId = cmn.preference.getString("upi_payment_id", "") ?: ""
            val name = cmn.preference.getString("upi_name", "") ?: ""

            // An empty payee ID returns before any intent is built or launched.
            if (upiId.isEmpty()) {
                cmn.showToast("UPI ID not configured. Please contact support.")
                return
            }

            // Create UPI URI
            val uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upiId)        // Payee Address (UPI ID)
                .appendQueryParameter("pn", name)          // Payee Name
                .appendQueryParameter("tn", "PAY With")    // Transaction Note
                .appendQueryParameter("am", amount)        // Amount
                .appendQueryParameter("cu", "INR")         // Currency
                .build()

            // Create Intent based on selected payment method
            when (paymentMethod) {
                "phonepe" -> {
                    val upiIntent = Intent(Intent.ACTION_VIEW, uri)
                    upiIntent.setPackage("com.phonepe.app")
                    try {
                        upiPaymentLauncher.launch(upiIntent)
                    } catch (e: ActivityNotFoundException) {
                        cmn.showToast("PhonePe not installed. Selecting any UPI app.")
                        val genericIntent = Intent(Intent.ACTION_VIEW, uri)
                        upiPaymentLauncher.launch(genericIntent)
                    }
                }
                "paytm" -> {
                    val upiIntent = Intent(Intent.ACTION_VIEW, uri)
                    upiIntent.setPackage("net.one97.paytm")
                    try {
                        upiPaymentLauncher.launch(upiIntent)
                    } catch (e: ActivityNotFoundException) {
                        cmn.showToast("PayTM not installed. Selecting any UPI app.")
                        val genericIntent = Intent(Intent.ACTION_VIEW, uri)
                        upiPaymentLauncher.launch(genericIntent)
                    }
                }
                "googlepay" -> {
                    val upiIntent = Intent(Intent.ACTION_VIEW, uri)
                    upiIntent.setPackage("com.google.android.apps.nbu.paisa.user")
                    try {
                        upiPaymentLauncher.launch(upiIntent)
                    } catch (e: ActivityNotFoundException) {
                        cmn.showToast("Google Pay not installed. Selecting any UPI app.")
                        val genericIntent = Intent(Intent.ACTION_VIEW, uri)
                        upiPaymentLauncher.launch(genericIntent)
                    }
                }
                else -> {
                    // Any other value, including the default "upi", is launched without a package.
                    val upiIntent = Intent(Intent.ACTION_VIEW, uri)
                    upiPaymentLauncher.launch(upiIntent)
                }
            }
        } catch (e: Exception) {
            Log.e("Payment", "Error processing payment", e)
            cmn.showToast("Unable to process payment. Please try again.")
        }
    }

    /**
     * Builds "ORDER", then the millisecond clock, then a random number from 1000 to 9999, joined
     * with no separator.
     */
    private fun generateRandomOrderId(): String {
        return "ORDER" + System.currentTimeMillis() + (1000..9999).random()
    }

    /**
     * Posts a form to the gateway's create-order endpoint. Only a response with status true and a
     * non-empty result.payment_url leads to openPaymentPage; every other response shows a toast.
     */
    private fun createOrderApi(
        customerMobile: String,
        customerName: String,
        userToken: String,
        amount: Float,
        orderId: String,
        redirectUrl: String,
        remark1: String,
        remark2: String
    ) {
        val url = "https://pay0.shop/api/create-order"
        val listener = Response.Listener<String> { response ->
            Log.e("TAG", "createOrderApi Response: $response")
            try {
                val json = JSONObject(response)
                // A missing status counts as false, and a missing result object gives an empty
                // URL. Either case falls to the toast with the server message, or with "Unknown
                // error" when there is none.
                val status = json.optBoolean("status", false)
                val message = json.optString("message", "Unknown error")
                val resultObject = json.optJSONObject("result")
                val redirectUrlFromApi = resultObject?.optString("payment_url", "") ?: ""
                if (status && redirectUrlFromApi.isNotEmpty()) {
                    // Success: open the payment page
                    val payAmount = "%.2f".format(amount) // Exactly 2 decimal places
                    openPaymentPage(
                        redirectUrlFromApi,
                        orderId,
                        userToken,
                        payAmount
                    )
                } else {

                    // Inside these lambdas, this refers to the activity, which serves as the Toast
                    // context.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Invalid server response", Toast.LENGTH_SHORT).show()
            }
        }
        val errorListener = Response.ErrorListener { error ->
            val responseBody = error.networkResponse?.let {
                val statusCode = it.statusCode
                val data = String(it.data, Charsets.UTF_8) // Convert error response to readable text
                "Error Code: $statusCode \nResponse: $data"
            } ?: "Error: ${error.message}"
            Log.e("TAG", responseBody)
            Toast.makeText(this, responseBody, Toast.LENGTH_LONG).show()
        }
        val stringRequest = object : StringRequest(Request.Method.POST, url, listener, errorListener) {
            // Volley calls this when it builds the request body; the map is sent form-encoded, as
            // getBodyContentType declares.
            override fun getParams(): Map<String, String> {
                val formData = HashMap<String, String>()
                formData["customer_mobile"] = customerMobile
                formData["customer_name"] = customerName
                formData["user_token"] = userToken
                // Formats the amount with two decimals: 250f becomes "250.00".
                formData["amount"] = "%.2f".format(amount)
                formData["order_id"] = orderId
                formData["redirect_url"] = redirectUrl
                formData["remark1"] = remark1
                formData["remark2"] = remark2
                // The token is left out of the log
                Log.e("TAG", "getParams: ${formData - "user_token"}")
                return formData
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        requestQueue.add(stringRequest)

    }

    private fun openPaymentPage(
        redirectUrl: String,
        orderId: String,
        userToken: String,
        payAmount: String
    ) {

        // Hands the payment URL, order ID, token and formatted amount to PaymentWebViewActivity as
        // extras; this activity stays on the back stack.
        val intent = Intent(this, PaymentWebViewActivity::class.java)
        intent.putExtra("payment_url", redirectUrl)
        intent.putExtra("order_id", orderId)
        intent.putExtra("user_token", userToken)
        intent.putExtra("amount", payAmount)
        startActivity(intent)
    }
    
    /**
     * Splits on "&", then on the first "=" only: "txnId=A1&Status=SUCCESS&x" gives {txnId=A1,
     * Status=SUCCESS}, and "x" is dropped.
     */
    private fun parseUpiResponse(response: String) {
        Log.e("TAG", "parseUpiResponse: $response")
        // Parse the UPI response as key=value pairs separated by &
        val responseData = response.split("&").mapNotNull { 
            val parts = it.split("=", limit = 2)
            if (parts.size == 2) parts[0] to parts[1] else null
        }.toMap()

        // The key lookup is case-sensitive, so only "Status" matches; if that key is missing the
        // result counts as FAILURE, while the value "success" passes because the compare below
        // ignores case.
        val status = responseData["Status"] ?: "FAILURE"

        Log.e("TAG", "Transaction Status: $status")
        if (status.equals("SUCCESS", true)) {
            Toast.makeText(this, "Transaction successful", Toast.LENGTH_SHORT).show()
            // The whole raw answer is posted, not the parsed map.
            postDeposit(response)
        } else {
            Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The launcher is registered in a property initializer, so registration happens during
     * construction, before the activity starts, as the result API requires.
     */
    private val upiPaymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val response = result.data?.getStringExtra("response")
                if (!response.isNullOrEmpty()) {
                    parseUpiResponse(response)
                } else {
                    Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
                }
            } else {

                Toast.makeText(this, "Transaction canceled", Toast.LENGTH_SHORT).show()
            }
        }

    private fun initTouchEvents() {
        binding.backBt.setOnClickListener {
            finish()
        }


        // Each preset button writes its amount into the field; rsOther writes an empty string,
        // which clears the field for manual entry.
        listOf(
            binding.rs100 to "100",
            binding.rs300 to "300",
            binding.rs500 to "500",
            binding.rs1000 to "1000",
            binding.rs2000 to "2000",
            binding.rs5000 to "5000",
            binding.rs10000 to "10000",
            binding.rsOther to ""
        ).forEach { (view, amount) ->
            view.setOnClickListener {
                binding.etAmount.setText(amount)
            }

        }

    }

    private fun postDeposit(upiResponse: String) {
        // Both the success listener and the error listener hide this dialog.
        val progressDialog = ViewDialog(this)
        progressDialog.showDialog()

        val postRequest: StringRequest = object : StringRequest(
            Request.Method.POST, Common.baseUrl + "add_amount.php",
            Response.Listener { response ->
                progressDialog.hideDialog()
                try {
                    val jsonObject = JSONObject(response)
                    // getString throws JSONException when "success" is missing, and the catch
                    // below reports that as an invalid response. Only the exact string "1" counts
                    // as success.
                    val isSuccess=jsonObject.getString("success")=="1"
                    if (isSuccess) {
                        val msg=jsonObject.optString("msg")
                        cmn.showToast(msg)
                        // The field is cleared only after the server confirms the deposit.
                        binding.etAmount.setText("")
                    } else {
                        // A failure message is read from the nested data.msg; when it is absent,
                        // "Failed" is shown.
                        val userData =jsonObject.optJSONObject("data")
                        val msg=userData?.optString("msg") ?: "Failed"
                        cmn.showToast(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    cmn.showToast("Invalid server response")
                }
            },
            Response.ErrorListener {
                progressDialog.hideDialog()
                Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()
            }) {

            override fun getParams(): Map<String, String> {
                // The phone number comes from preferences and is empty if none is stored.
                val mobile = cmn.preference.getString("mobile", "") ?: ""
                // The UPI app's answer (txnId, txnRef, ApprovalRefNo, Status) goes with the paid
                // amount, so that the credit can be matched to its payment.
                return mapOf(
                    "phone_number" to mobile,
                    "amount" to paidAmount,
                    "trans_detail" to upiResponse
                )
            }
        }

        // Sets an initial timeout of 0 ms while keeping Volley's default retry count and backoff
        // multiplier.
        postRequest.retryPolicy = DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(postRequest)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads back.
        outState.putString("paid_amount", paidAmount)
    }

    override fun onResume() {
        super.onResume()
        // Reads the stored wallet balance on every resume, for example on return from the UPI app
        // or the payment page, and shows "0" when none is stored.
        binding.tvAvailbleBalance.text = cmn.preference.getString("wallet", "0")
    }
}
