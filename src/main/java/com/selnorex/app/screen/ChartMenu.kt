package com.selnorex.app.screen

class ChartMenu : BaseActivity()
