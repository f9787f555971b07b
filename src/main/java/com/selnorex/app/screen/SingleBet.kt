/*
 * Shows a bet form for the market and type passed as extras, checks each entry locally and posts
 * bids to place_bid.php. lineOk holds the checks and placeBid the request, both shared with the
 * bulk subclass through protected access. On success, the stored and shown wallet take the value
 * the server returns.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Places one bid through place_bid.php; BetBulkActivity extends it and shows the layout's bulk views. */
open class SingleBet : BaseActivity() {

    /**
     * Set in onCreate; the subclass reads these after calling super.onCreate.
     */
    protected lateinit var cmn: Common
    protected lateinit var digit: EditText
    protected lateinit var points: EditText
    private lateinit var wallet: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_bet)
        supportActionBar?.hide()
        cmn = Common(this)
        digit = findViewById(R.id.etDigit)
        points = findViewById(R.id.etPoints)
        wallet = findViewById(R.id.tvWallet)
        wallet.text = pref("wallet", "0")
        // The games_name and type extras also go into every bid request.
        findViewById<TextView>(R.id.tvTitle).text =
            "${intent.getStringExtra("games_name")} - ${intent.getStringExtra("type")}"
        findViewById<View>(R.id.backBt).setOnClickListener { finish() }
        findViewById<View>(R.id.btSubmit).setOnClickListener { submit() }
    }

    private fun pref(key: String, default: String) = cmn.preference.getString(key, default)!!

    /**
     * Unparsable wallet text counts as zero, so every bid then fails the balance check.
     */
    protected fun walletValue() = pref("wallet", "0").toDoubleOrNull() ?: 0.0

    /** Checks the digit and points fields with [total] points already in the bid; toasts the first problem. */
    protected fun lineOk(total: Long): Boolean {
        // Non-numeric points become 0 and then meet the minimum check.
        val p = points.text.toString().trim().toLongOrNull() ?: 0
        val min = pref("min_limit", "0")
        // A missing or empty max_limit sets no cap
        val max = pref("max_limit", "")
        // The first failing check in this order gives the toast: with min 10 and wallet 100,
        // points 9 gives the minimum message and 101 the balance one. Passing every check returns
        // true without a toast.
        cmn.showToast(when {
            digit.text.isBlank() -> "Enter digit"
            points.text.isBlank() -> "Enter points"
            p < (min.toDoubleOrNull() ?: 0.0) -> "Minimum bid is $min"
            p > (max.toDoubleOrNull() ?: Double.MAX_VALUE) -> "Maximum bid is $max"
            total + p > walletValue() -> "Insufficient wallet balance"
            else -> return true
        })
        return false
    }

    protected open fun submit() {
        // A single bid is checked with nothing already in the bid.
        if (lineOk(0)) placeBid(listOf(digit.text.toString().trim() to points.text.toString().trim()))
    }

    /** Sends the (digit, points) lines in one place_bid.php call; [done] runs after a success. */
    protected fun placeBid(bids: List<Pair<String, String>>, done: () -> Unit = {}) {
        val dialog = ViewDialog(this)
        dialog.showDialog()
        val request = object : StringRequest(Method.POST, Common.baseUrl + "place_bid.php", { response ->
            dialog.hideDialog()
            cmn.printLog(response)
            try {
                val json = JSONObject(response)
                cmn.showToast(json.optString("msg"))
                // Only the string 1 counts as success; otherwise the server's msg is the only
                // feedback and the wallet is unchanged.
                if (json.optString("success") == "1") {
                    // The stored wallet is updated too, so later walletValue checks use the new
                    // balance.
                    cmn.preference.edit().putString("wallet", json.optString("wallet")).apply()
                    wallet.text = json.optString("wallet")
                    digit.setText("")
                    points.setText("")
                    // Runs after the fields are cleared and the wallet saved.
                    done()
                }
            } catch (e: JSONException) {
                // A non-JSON reply changes nothing but shows this toast.
                cmn.showToast("Unexpected response")
            }
        }, {
            dialog.hideDialog()
            cmn.showToast("Network error. Please try again.")
        }) {
            override fun getParams() = mapOf(
                "phone_number" to pref("mobile", ""),
                "games_name" to (intent.getStringExtra("games_name") ?: ""),
                "type" to (intent.getStringExtra("type") ?: ""),
                "bids" to JSONArray(bids.map { JSONObject(mapOf("digit" to it.first, "points" to it.second)) }).toString()
            )
        }
        // No retries: a resent POST would place the bid twice
        request.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(request)
    }
}
