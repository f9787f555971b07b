/*
 * Renders the stored how_to_play HTML with no base URL. The platform WebView is fully qualified
 * because this class has the same name.
 */
package com.selnorex.app.screen

import android.os.Bundle

/** The stored how_to_play HTML in a web view. */
class WebView : ListScreen("How to play") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = android.webkit.WebView(this)
        web.loadDataWithBaseURL(null, cmn.preference.getString("how_to_play", "") ?: "", "text/html", "utf-8", null)
        holder.addView(web)
    }
}
