/*
 * Lists the user's bids as three-line rows of market and type, digit and points, then date,
 * fetched with ListScreen's default phone_number request.
 */
package com.selnorex.app.galidisawar

import com.selnorex.app.screen.ListScreen
import org.json.JSONObject

/** The user's bids from get_bid_history.php, newest first. */
class GalidisawarBidHistoryActivity : ListScreen("Bid History", "get_bid_history.php") {
    override fun text(item: JSONObject) = item.run {
        "${optString("games_name")} (${optString("type")})\nDigit ${optString("digit")}, points ${optString("points")}\n${optString("date")}"
    }
}
