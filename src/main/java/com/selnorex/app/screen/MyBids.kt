package com.selnorex.app.screen

class MyBids : BaseActivity()
