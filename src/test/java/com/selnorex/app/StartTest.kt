/*
 * Robolectric tests launch Splash and check which activity it opens next and what it writes to
 * shared preferences. Each test first sets up preference or login state, then launches Splash, so
 * Splash starts with that state in place.
 */
package com.selnorex.app

import android.os.Looper
import androidx.cardview.widget.CardView
import com.selnorex.app.screen.LanguageSelectionActivity
import com.selnorex.app.screen.MainActivity
import com.selnorex.app.screen.Register
import com.selnorex.app.screen.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** Jobs 1 and 2: Splash's three ways on, and the first-run language choice. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit runs this before every test, so Backend.start() has run before any launch.
     */
    @Before
    fun backend() = Backend.start()

    @Test
    fun firstRunOpensTheLanguageChoiceWhichStoresAndAppliesItThenOpensSplash() {
        val splash = launch<Splash>()
        val language = splash.follow()
        assertEquals(LanguageSelectionActivity::class.java, language.javaClass)

        val hindi = language.findViewById<CardView>(R.id.cardHindi)
        language.click(R.id.cardHindi)
        // The tapped Hindi card's background is checked as an exact ARGB int, and so is the
        // untapped English card's, which differs.
        assertEquals(0xFFFF6B00.toInt(), hindi.cardBackgroundColor.defaultColor)
        assertEquals(0xFFE64A19.toInt(), language.findViewById<CardView>(R.id.cardEnglish).cardBackgroundColor.defaultColor)
        language.click(R.id.btnContinue)

        assertEquals(true, prefs().getBoolean("language_selected", false))
        assertEquals("hi", prefs().getString("selected_language_code", null))
        assertEquals("hi", Locale.getDefault().language)
        assertEquals(Splash::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        // Resets the JVM-wide default locale so later tests don't run under Hindi.
        Locale.setDefault(Locale.ENGLISH)
    }

    @Test
    fun loggedOutGoesToRegisterAfterASecond() {
        // Without this flag, Splash goes to the language choice, as the first test shows.
        prefs().edit().putBoolean("language_selected", true).commit()
        val splash = launch<Splash>()
        // Nothing has started at 900 ms, but Register has started by 1000 ms, so these two steps
        // pin the delay to that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Register::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInStoresStatusAndWalletThenOpensHomeAskingForThePin() {
        val phone = Backend.newUser(wallet = 300)
        logIn(phone)
        val splash = launch<Splash>()
        // Waits until an activity has been started rather than idling for a fixed time.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("pin", next.getStringExtra("m_pin"))
        // The wallet of 300 given to the new user is stored as the string "300".
        assertEquals("1", prefs().getString("status", null))
        assertEquals("300", prefs().getString("wallet", null))
    }
}
