package com.selnorex.app.screen

class Login : BaseActivity()
