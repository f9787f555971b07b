package com.selnorex.app.starline

import com.selnorex.app.screen.BaseActivity

class StarWinActivity : BaseActivity()
