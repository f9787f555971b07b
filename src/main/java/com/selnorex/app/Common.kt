package com.selnorex.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

/**
 * Shared helpers: the "kalyanking34" preferences, toasts, logs and the backend base URL.
 */
class Common(private val context: Context) {

    val preference: SharedPreferences = context.getSharedPreferences("kalyanking34", Context.MODE_PRIVATE)

    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun printLog(msg: String) {
        Log.d("Common", msg)
    }

    companion object {
        /** The backend; runs and tests point it at the stand-in on this machine. */
        @JvmField
        var baseUrl = "http://localhost:8080/"

        fun getBaseUrl(): String = baseUrl
    }
}
