/*
 * Holds one market's times, statuses and results as mutable strings, empty by default.
 */
package com.selnorex.app.models

class MarketModel {
    var games_name = ""
    var open_time = ""
    var close_time = ""
    var market_status = ""
    var game_status = ""
    var open_pana = ""
    var close_pana = ""
    var open_digit = ""
    var close_digit = ""
}
