package com.selnorex.app

import android.app.Activity
import android.app.ProgressDialog

/**
 * A non-cancellable progress dialog shown while a request runs.
 */
class ViewDialog(activity: Activity) {

    private val dialog = ProgressDialog(activity).apply {
        setMessage("Please wait...")
        setCancelable(false)
    }

    fun showDialog() {
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }
}
