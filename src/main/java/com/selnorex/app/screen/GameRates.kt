/*
 * Shows a list of game rates fetched from the server. onCreate inflates the layout, wires the back
 * button and calls getRates once. getRates shows a progress dialog and POSTs the stored mobile
 * number to get_rates.php. On a reply it turns each entry of the JSON "result" array into one
 * inflated row appended to rateHolder. Both callbacks hide the dialog first, and a parse or
 * network error ends in a toast.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import com.selnorex.app.databinding.ActivityGameRatesBinding
import com.selnorex.app.databinding.RowRatesBinding
import org.json.JSONException
import org.json.JSONObject

class GameRates : BaseActivity() {

    private lateinit var cmn: Common
    private lateinit var binding : ActivityGameRatesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameRatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cmn = Common(this)

        binding.backBt.setOnClickListener { finish() }

        getRates()

    }

    private fun getRates() {
        val progressDialog = ViewDialog(this)
        progressDialog.showDialog()
        val url = Common.baseUrl + "get_rates.php"

        val stringRequest = object : StringRequest(Method.POST, url,
            { response ->
                progressDialog.hideDialog()
                cmn.printLog(response)
                try {
                    val jsonObject = JSONObject(response)
                    // optJSONArray gives null when "result" is missing or is not an array; the let
                    // below then adds no rows, and the screen stays empty without a toast.
                    val resultArray  = jsonObject.optJSONArray("result")

                    resultArray?.let { array ->
                        for (i in 0 until array.length()) {
                            val gameObj = array.optJSONObject(i)

                            // Each entry gets its own row, inflated without a parent and attached
                            // by addView below, so three entries give three rows in array order.
                            val rowBinding : RowRatesBinding = RowRatesBinding.inflate(LayoutInflater.from(this))
                            val rowView : LinearLayout =rowBinding.root
                            val rateText : TextView =rowView.findViewById(R.id.tvSingle)

                            val type = gameObj.optString("type")
                            val min = gameObj.optString("min_value")
                            val max = gameObj.optString("max_value")
                            // A worked case: type "Single", min_value "10" and max_value "95" show
                            // as "Single - 10/95"; a missing key leaves its part of the text
                            // blank.
                            rateText.text  = "$type - $min/$max"

                            binding.rateHolder.addView(rowView)
                        }

                    }
                }catch (e : JSONException) {
                    e.printStackTrace()
                    cmn.showToast("Parsing error")
                }
            },
            { error ->
                progressDialog.hideDialog()
                error.printStackTrace()
                cmn.showToast("Check your internet connection")
            }){
            override fun getParams(): Map<String, String> {
                // The only parameter is the number saved under "mobile" in cmn.preference; the
                // elvis keeps the map value non-null when nothing is stored.
                return mapOf("phone_number" to (cmn.preference.getString("mobile","") ?: ""))
            }
        }

        // Volley passes this timeout to the connection. A retry sends the POST again, which only
        // reads the rates.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        requestQueue.add(stringRequest)
    }
}
