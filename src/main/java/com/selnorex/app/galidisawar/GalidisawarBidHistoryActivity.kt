package com.selnorex.app.galidisawar

import com.selnorex.app.screen.BaseActivity

class GalidisawarBidHistoryActivity : BaseActivity()
