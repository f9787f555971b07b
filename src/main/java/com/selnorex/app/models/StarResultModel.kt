/*
 * Pairs a result date with its open number, both as strings.
 */
package com.selnorex.app.models

data class StarResultModel(val result_date: String, val open_number: String)
