/*
 * Adds two rows from stored preferences to ListScreen's list; with no endpoint, it makes no
 * request.
 */
package com.selnorex.app.screen

import android.os.Bundle

/** The stored name and mobile. */
class Profile : ListScreen("Profile") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRow("Name: " + cmn.preference.getString("name", ""))
        addRow("Mobile: " + cmn.preference.getString("mobile", ""))
    }
}
