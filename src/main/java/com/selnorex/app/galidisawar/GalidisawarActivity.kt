/*
 * Builds the Gali Disawar screen from two POST requests to Common.baseUrl endpoints: one fills a
 * list of GalidisawarModel markets shown through GalidisawarMarketAdepter, and the other inflates
 * one row_rates view per rate entry into containerLayout. onCreate wires the views first, because
 * both response handlers write into containerLayout or the adapter's list, and then starts both
 * requests. Their responses can arrive in either order because they touch separate views. Two
 * cards open the bid-history and win-history screens.
 */
package com.selnorex.app.galidisawar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.adepters.GalidisawarMarketAdepter
import com.selnorex.app.models.GalidisawarModel
import com.selnorex.app.screen.BaseActivity
import com.selnorex.app.starline.StarWinActivity

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class GalidisawarActivity : BaseActivity() {

    private lateinit var rvGame: RecyclerView
    private lateinit var adapter: GalidisawarMarketAdepter
    /**
     * This is the same ArrayList instance handed to the adapter in initViews, so getGames refills
     * it in place and then notifies the adapter instead of replacing it.
     */
    var marketList: ArrayList<GalidisawarModel> = ArrayList()
    private var swiperefresh: SwipeRefreshLayout? = null
    private lateinit var backBt: ImageView
    private lateinit var cardBidHistory: CardView
    private lateinit var cardWinHistory: CardView
    private lateinit var containerLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_galidisawar)
        // initViews must run before either request is queued, since containerLayout and adapter
        // are lateinit and are read inside the response listeners.
        initViews()
        getGameRate()
        getGames()
    }

    private fun initViews() {
        containerLayout = findViewById(R.id.containerLayout)
        rvGame = findViewById(R.id.rvGame)
        adapter = GalidisawarMarketAdepter(marketList, this)
        backBt = findViewById(R.id.backBt)
        cardBidHistory = findViewById(R.id.cardBidHistory)
        cardWinHistory = findViewById(R.id.cardWinHistory)
        rvGame.layoutManager = LinearLayoutManager(this)
        rvGame.adapter = adapter
        backBt.setOnClickListener {
            onBackPressed()
        }

        cardBidHistory.setOnClickListener {
            val intent = Intent(applicationContext, GalidisawarBidHistoryActivity::class.java)
            startActivity(intent)
        }

        cardWinHistory.setOnClickListener {
            val intent = Intent(applicationContext, StarWinActivity::class.java)
            startActivity(intent)
        }
    }

    fun getGames() {
        swiperefresh?.isRefreshing = true

        // API Endpoint
        val url = Common.baseUrl + "get_galidisawar_games.php"

        // Success listener
        val successListener = Response.Listener<String> { response ->
            try {
                val jsonObject = JSONObject(response)
                // optJSONArray gives null when "result" is absent or not an array, and in that
                // case the current market list is left unchanged.
                val resultArray = jsonObject.optJSONArray("result")

                if (resultArray != null) {
                    // Clearing before adding keeps repeated calls from duplicating markets. Each
                    // field is then read with optString, which yields an empty string for a
                    // missing key.
                    marketList.clear() // clear old data

                    for (i in 0 until resultArray.length()) {
                        val item = resultArray.getJSONObject(i)

                        val model = GalidisawarModel()
                        model.games_name = item.optString("games_name")
                        model.games_name_hindi = item.optString("games_name_hindi")
                        model.close_time = item.optString("close_time")
                        model.market_status = item.optString("market_status")
                        model.left_digit = item.optString("left_digit")
                        model.right_digit = item.optString("right_digit")
                        model.game_status = item.optString("game_status")

                        marketList.add(model)
                    }

                    // Notify adapter
                    adapter.notifyDataSetChanged()
                    swiperefresh?.isRefreshing = false
                } else {
                    swiperefresh?.isRefreshing = false // stop refreshing if no data
                }

            } catch (e: JSONException) {
                e.printStackTrace()
                // A response body that is not a JSON object lands here, and the list keeps
                // whatever it held before.
                Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
                swiperefresh?.isRefreshing = false
            }
        }

        // Error listener
        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
            // Any Volley failure, including a timeout after all retries, shows this same message.
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            swiperefresh?.isRefreshing = false
        }

        // POST Request
        val request = object : StringRequest(Method.POST, url, successListener, errorListener) {
            override fun getParams(): Map<String, String> {
                // This request sends no form parameters. The retry policy below starts with a 5000
                // ms timeout and uses Volley's default retry count and backoff multiplier.
                return HashMap()
            }
        }

        // Retry Policy
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        // Add request to queue
        requestQueue.add(request)
    }

    /**
     * Sends the stored mobile number and renders each returned rate as a text row. Failures are
     * only printed to the log, so the rate area stays as it was.
     */
    fun getGameRate(){
        // API Endpoint
        val url = Common.baseUrl + "get_galidisawar_rates.php"

        // Success listener
        val successListener = Response.Listener<String> { response ->
            try {
                val jsonObject = JSONObject(response)
                val resultArray = jsonObject.optJSONArray("result")

                if (resultArray != null) {
                    // Removing the old rows first means a repeated call replaces the rate list
                    // rather than appending to it.
                    containerLayout.removeAllViews()

                    for (i in 0 until resultArray.length()) {
                        val item = resultArray.optJSONObject(i)
                        val view = LayoutInflater.from(this)
                            .inflate(R.layout.row_rates, containerLayout, false)

                        // With type "A", min_value "10" and max_value "500", the row reads "A -
                        // 10/500".
                        view.findViewById<TextView>(R.id.tvSingle).text =
                            item.optString("type") + " - " + item.optString("min_value") +"/"+ item.optString("max_value")
                        containerLayout.addView(view)
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Error listener
        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
        }

        // POST Request
        val request = object : StringRequest(Method.POST, url, successListener, errorListener) {
            override fun getParams(): Map<String, String> {
                val map: MutableMap<String, String> = HashMap()
                // The number is read from Common's preferences under "mobile", and an empty string
                // is sent when it is absent.
                map["phone_number"] = Common(this@GalidisawarActivity).preference.getString("mobile", "") ?: ""
                return map
            }
        }

        // Retry Policy
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        requestQueue.add(request)
    }
}
