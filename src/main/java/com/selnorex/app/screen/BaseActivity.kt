package com.selnorex.app.screen

import androidx.appcompat.app.AppCompatActivity
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The activity that the app's screens extend. Its Volley queue is started on first use and
 * stopped when the screen is destroyed, so its worker threads don't outlive the screen.
 */
open class BaseActivity : AppCompatActivity() {
    private val queue = lazy { Volley.newRequestQueue(applicationContext) }
    val requestQueue: RequestQueue by queue

    override fun onDestroy() {
        if (queue.isInitialized()) requestQueue.stop()
        super.onDestroy()
    }
}
