package com.selnorex.app.screen

class BetBulkActivity : BaseActivity()
