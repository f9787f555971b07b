package com.selnorex.app.screen

class WebView : BaseActivity()
