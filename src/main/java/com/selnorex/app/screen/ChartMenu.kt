package com.selnorex.app.screen

import android.content.Intent
import org.json.JSONObject

/** The market names from get_games.php; a tap opens that market's chart. */
class ChartMenu : ListScreen("Charts", "get_games.php") {
    override fun params() = emptyMap<String, String>()

    override fun text(item: JSONObject): String = item.optString("games_name")

    override fun tap(item: JSONObject) {
        Charts.setGameName(item.optString("games_name"))
        startActivity(Intent(this, Charts::class.java))
    }
}
