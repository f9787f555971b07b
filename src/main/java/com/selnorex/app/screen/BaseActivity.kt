package com.selnorex.app.screen

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity that the app's screens extend.
 */
open class BaseActivity : AppCompatActivity()
