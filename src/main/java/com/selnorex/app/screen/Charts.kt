/*
 * Shows one market's result history as a RecyclerView built from get_charts.php. The market name
 * lives in the companion, so setGameName must run before the activity is created. The constructor
 * reads that name as the heading, and params sends it as games_name.
 */
package com.selnorex.app.screen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.galidisawar.GaliChartAdepter
import com.selnorex.app.models.StarResultModel
import org.json.JSONArray

/** The results of the market set by [setGameName], from get_charts.php, through GaliChartAdepter. */
class Charts : ListScreen(gameName, "get_charts.php") {
    companion object {
        private var gameName = ""

        fun setGameName(name: String) {
            gameName = name
        }
    }

    override fun params() = mapOf("games_name" to gameName)

    override fun fill(result: JSONArray) {
        // Missing fields become empty strings.
        val list = (0 until result.length()).map {
            result.getJSONObject(it).run { StarResultModel(optString("result_date"), optString("open_number")) }
        }
        // Taps on rows do nothing here.
        val listener = object : GaliChartAdepter.ClickAdepterListener {
            override fun deleteClicked(position: Int) {}
        }
        holder.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@Charts)
            adapter = GaliChartAdepter(list, this@Charts, listener)
        })
    }
}
