/*
 * Lists winning bids as three-line rows, adding the won amount to the bid history format, fetched
 * with the default phone_number.
 */
package com.selnorex.app.starline

import com.selnorex.app.screen.ListScreen
import org.json.JSONObject

/** The user's winning bids from get_win_history.php. */
class StarWinActivity : ListScreen("Win History", "get_win_history.php") {
    override fun text(item: JSONObject) = item.run {
        "${optString("games_name")} (${optString("type")})\nDigit ${optString("digit")}, points ${optString("points")}, won ${optString("win_amount")}\n${optString("date")}"
    }
}
