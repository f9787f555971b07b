package com.selnorex.app.screen

class Funds : BaseActivity()
