package com.selnorex.app.screen

class PaymentWebViewActivity : BaseActivity()
