package com.selnorex.app.screen

class Profile : BaseActivity()
