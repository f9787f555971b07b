package com.selnorex.app.screen

class SingleBet : BaseActivity()
