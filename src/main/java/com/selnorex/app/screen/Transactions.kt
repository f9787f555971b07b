package com.selnorex.app.screen

class Transactions : BaseActivity() {
    companion object {
        fun setScreenType(type: String) {}
    }
}
