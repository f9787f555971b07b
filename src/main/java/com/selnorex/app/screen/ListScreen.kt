/*
 * Gives list screens one layout, header and back button, plus an optional load. With an endpoint,
 * onCreate posts params to it once, and the answer's result array goes to fill. By default fill
 * adds a text row for each object entry and wires each row's tap to tap. Subclasses change the
 * list by overriding params, text, tap or fill, or by adding views to holder after super.onCreate.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.toolbox.StringRequest
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A screen with a header titled [heading] and a list; with an [endpoint] it posts [params] there and
 * [fill]s the list from the answer's "result" array, one row of [text] per entry.
 */
open class ListScreen(private val heading: String, private val endpoint: String? = null) : BaseActivity() {

    lateinit var cmn: Common
    lateinit var holder: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        supportActionBar?.hide()
        cmn = Common(this)
        holder = findViewById(R.id.listHolder)
        findViewById<TextView>(R.id.listTitle).text = heading
        findViewById<View>(R.id.backBt).setOnClickListener { finish() }
        // Runs last, so cmn, holder and the views exist before params or fill use them.
        endpoint?.let { load(it) }
    }

    /**
     * Read when Volley builds the request body; a missing mobile sends an empty phone_number.
     */
    open fun params(): Map<String, String> = mapOf("phone_number" to (cmn.preference.getString("mobile", "") ?: ""))

    open fun text(item: JSONObject) = ""

    open fun tap(item: JSONObject) {}

    open fun fill(result: JSONArray) {
        for (i in 0 until result.length()) {
            // Entries that aren't JSON objects are skipped.
            val item = result.optJSONObject(i) ?: continue
            addRow(text(item)).setOnClickListener { tap(item) }
        }
    }

    fun addRow(text: String): TextView {
        val row = layoutInflater.inflate(R.layout.row_list, holder, false) as TextView
        row.text = text
        holder.addView(row)
        return row
    }

    private fun load(endpoint: String) {
        val progressDialog = ViewDialog(this)
        progressDialog.showDialog()
        val request = object : StringRequest(Method.POST, Common.baseUrl + endpoint,
            { response ->
                progressDialog.hideDialog()
                cmn.printLog(response)
                // Bad JSON or a missing result array leaves the list empty, and only the log shows
                // it.
                try {
                    JSONObject(response).optJSONArray("result")?.let { fill(it) }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            { error ->
                progressDialog.hideDialog()
                error.printStackTrace()
            }) {
            override fun getParams() = params()
        }
        requestQueue.add(request)
    }
}
