package com.selnorex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnorex.app.screen.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start: the app as its users start it, on the backend stand-in, with Robolectric as the
 * host. Launches Splash, then each activity that the shown screen starts, printing its class and its
 * visible texts and saving a picture of it under target/. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        Backend.start()
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), Splash::class.java)
        var step = 1
        while (intent != null && step <= 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Give the screen time for its requests and delayed hand-offs.
            for (i in 1..30) {
                if (shadowOf(activity).peekNextStartedActivity() != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val decor = activity.window.decorView
            println("== $step. ${type.simpleName}")
            texts(decor).forEach { println("   $it") }
            save(decor, File("target/start-$step-${type.simpleName}.png"))
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: $file")
        } catch (e: Throwable) {
            println("   no picture: native graphics unavailable here (${e.message})")
        }
    }
}
