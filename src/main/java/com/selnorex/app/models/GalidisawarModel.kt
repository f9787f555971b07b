/*
 * Holds one market's text fields, each starting as an empty string.
 */
package com.selnorex.app.models

class GalidisawarModel {
    var games_name = ""
    var games_name_hindi = ""
    var close_time = ""
    var market_status = ""
    var left_digit = ""
    var right_digit = ""
    var game_status = ""
}
