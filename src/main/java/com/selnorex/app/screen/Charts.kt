package com.selnorex.app.screen

class Charts : BaseActivity() {
    companion object {
        fun setGameName(name: String) {}
    }
}
