/*
 * Loads the payment_url extra in a full-screen WebView with JavaScript on. Its WebViewClient keeps
 * navigation inside this view, and a missing extra loads an empty URL.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** Shows the payment page given in the "payment_url" extra. */
class PaymentWebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        setContentView(web)
        web.loadUrl(intent.getStringExtra("payment_url") ?: "")
    }
}
