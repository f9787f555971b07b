package com.selnorex.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.screen.MainActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Starts the backend stand-in of stubs/ once on a free port and points the app at it. */
object Backend {
    private val url: String by lazy {
        val server = ProcessBuilder("python3", "stubs/server.py", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim() + "/"
    }
    private var phones = 9000000000L + System.nanoTime() % 900000000L

    fun start() {
        Common.baseUrl = url
    }

    /** A form POST made by the test itself, as a second client of the backend. */
    fun post(endpoint: String, vararg fields: Pair<String, String>): JSONObject {
        val connection = URL(url + endpoint).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** Signs up a new user with the given wallet; returns its phone number. */
    fun newUser(wallet: Int = 0, mpin: String = "1234"): String {
        val phone = (phones++).toString()
        post("signup.php", "user_name" to "Tester", "user_phone" to phone, "user_password" to "secret1", "user_mpin" to mpin)
        if (wallet > 0) post("add_amount.php", "phone_number" to phone, "amount" to "$wallet", "trans_detail" to phone)
        return phone
    }
}

/** Runs the main looper, where Volley delivers its answers, until the condition holds (at most 10 s). */
fun waitUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return condition()
}

val app: Application get() = RuntimeEnvironment.getApplication()

fun prefs(): SharedPreferences = app.getSharedPreferences("kalyanking34", Context.MODE_PRIVATE)

/** The session that Register or Login stores, on a fresh install whose language was chosen. */
fun logIn(phone: String) {
    prefs().edit().putBoolean("language_selected", true).putString("login", "true").putString("mobile", phone).commit()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()

inline fun <reified T : Activity> launch(intent: Intent = Intent(app, T::class.java)): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get()

/** Starts the screen that this one started, as the system would. */
fun Activity.follow(): Activity {
    val intent = shadowOf(this).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

fun Activity.click(id: Int): Activity = apply { findViewById<View>(id).performClick() }

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.type(id: Int, text: String): Activity = apply { findViewById<EditText>(id).setText(text) }

/** The home screen of a logged-in user once its wallet and markets have come. */
fun home(phone: String, intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
    logIn(phone)
    val main = launch<MainActivity>(intent)
    waitUntil { main.findViewById<RecyclerView>(R.id.rvGame).adapter!!.itemCount > 0 }
    return main
}
