/*
 * Runs the home screen, and what it opens, against the backend under Robolectric. Most tests sign
 * up a fresh user, store a logged-in session and wait for the market list. They then drive views
 * directly and read started intents, toasts, dialogs and preferences. Volley answers are awaited
 * with waitUntil, which idles the main looper.
 */
package com.selnorex.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selnorex.app.galidisawar.GalidisawarActivity
import com.selnorex.app.screen.ChartMenu
import com.selnorex.app.screen.DepositeFund
import com.selnorex.app.screen.Funds
import com.selnorex.app.screen.GameRates
import com.selnorex.app.screen.MainActivity
import com.selnorex.app.screen.MyBids
import com.selnorex.app.screen.Profile
import com.selnorex.app.screen.Splash
import com.selnorex.app.screen.Transactions
import com.selnorex.app.screen.WebView
import com.selnorex.app.screen.WithdrawFund
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** Job 5, the home screen, and the jobs reached from its drawer and bars (18 to 23 end here). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun backend() = Backend.start()

    @Test
    fun walletSettingsAndMarketsSortedByOpenTimeWithPullToRefreshAndAlertLine() {
        val phone = Backend.newUser(wallet = 250)
        logIn(phone)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The home load is also expected to store upi_payment_id in preferences, checked below.
        assertTrue(waitUntil { main.marketList.size == 3 })
        assertEquals("250", main.text(R.id.tvBalance))
        assertEquals("merchant@upi", prefs().getString("upi_payment_id", null))
        // "10:15" has no AM/PM and counts as AM, between 9:30 AM and 1:00 PM.
        assertEquals(listOf("Morning Star", "Night Market", "Day Market"), main.marketList.map { it.games_name })

        // Raises the balance by 50 from outside the app, so only a refresh can show 300.
        Backend.post("add_amount.php", "phone_number" to phone, "amount" to "50", "trans_detail" to phone)
        // The refresh listener is private in SwipeRefreshLayout; reading it by reflection lets the
        // test call onRefresh as a pull would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(main.findViewById(R.id.swiperefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { main.text(R.id.tvBalance) == "300" })

        // The site-name text is checked after a pause and resume cycle.
        controller.pause().resume()
        assertEquals("Welcome! This is a local test server.", main.text(R.id.siteName))
    }

    @Test
    fun thePinDialogFromSplashRefusesAShortOrWrongPinAndClosesOnTheRightOne() {
        val phone = Backend.newUser(mpin = "4321")
        prefs().edit().putString("m_pin", "4321").commit()
        // With the m_pin extra, the latest dialog is expected to be the PIN dialog, checked
        // against the stored 4321.
        home(phone, Intent(app, MainActivity::class.java).putExtra("m_pin", "pin"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pin = dialog.findViewById<EditText>(R.id.mpinEditText)!!
        val submit = dialog.findViewById<Button>(R.id.submitMpinBtn)!!
        // A two-digit PIN fails the length check, and a four-digit wrong one fails the match and
        // leaves the dialog open.
        pin.setText("43")
        submit.performClick()
        assertEquals("Enter Valid PIN Number 4", toast())
        pin.setText("1234")
        submit.performClick()
        assertEquals("Your PIN is not correct", toast())
        assertTrue(dialog.isShowing)
        pin.setText("4321")
        submit.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anInactiveAccountSeesNoMoneyParts() {
        // No backend is expected at this address, so only the stored status can shape the screen.
        Common.baseUrl = "http://127.0.0.1:9/"
        logIn("9000000000")
        // Status 0 must hide the market list and every fund entry point.
        prefs().edit().putString("status", "0").commit()
        val main = launch<MainActivity>()
        for (id in listOf(R.id.rvGame, R.id.balaceView, R.id.cardAddFund, R.id.withdrawFoundCard, R.id.ll_bottom_funds, R.id.navFunds)) {
            assertEquals(View.GONE, main.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun theDrawerAndTheBarsOpenTheirScreensAndShareTheLink() {
        val main = home(Backend.newUser())
        // Opening the drawer animates. Drawing the window after each of 30 steps of 20 ms lets
        // DrawerLayout settle, since it advances its drag helper from computeScroll during draw.
        main.click(R.id.nav_drawer)
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.window.decorView.draw(frame)
        }
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(Gravity.START))
        val links = mapOf(
            R.id.navmyBids to MyBids::class.java, R.id.navPassbook to Transactions::class.java,
            R.id.navFunds to Funds::class.java, R.id.navCharts to ChartMenu::class.java,
            R.id.navSettings to Profile::class.java, R.id.navHowToPlay to WebView::class.java,
            R.id.ll_bottom_my_bids to MyBids::class.java, R.id.ll_bottom_passbook to Transactions::class.java,
            R.id.ll_bottom_funds to Funds::class.java, R.id.ll_bottom_support to GameRates::class.java,
            R.id.balaceView to DepositeFund::class.java, R.id.addFouund to DepositeFund::class.java,
            R.id.withdrawFoundCard to WithdrawFund::class.java, R.id.cv_galidisawar to GalidisawarActivity::class.java)
        // Reading nextStartedActivity removes it, so each click is checked against its own intent.
        for ((id, screen) in links) {
            main.click(id)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Sharing sends a plain ACTION_SEND intent carrying the app link as text.
        main.click(R.id.navshareApp)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theFirstRunLanguageAppliesTheDialogStoresACodeAndLogOutKeepsOnlyTheFirstRunChoice() {
        // Set before launch, so the first-run language is applied while the home screen starts.
        prefs().edit().putString("selected_language_code", "ta").commit()
        val main = home(Backend.newUser())
        assertEquals("ta", Locale.getDefault().language)
        main.click(R.id.navChooseLanguage)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Choosing item 2 stores mr under language in the separate settings preferences.
        dialog.listView.performItemClick(null, 2, 2)
        assertEquals("mr", app.getSharedPreferences("settings", 0).getString("language", null))
        // The default locale is process-wide and was changed by the launch, so it is set back.
        Locale.setDefault(Locale.ENGLISH)

        // Log out removes the session keys but keeps the first-run language flag and code, then
        // starts Splash.
        main.click(R.id.navLogOut)
        assertNull(prefs().getString("login", null))
        assertNull(prefs().getString("mobile", null))
        assertTrue(prefs().getBoolean("language_selected", false))
        assertEquals("ta", prefs().getString("selected_language_code", null))
        assertEquals(Splash::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun whatsAppTelegramAndNotificationsOpenTheirAppsOrSayTheyAreMissing() {
        val main = home(Backend.newUser())
        main.click(R.id.cardWhatsapp)
        // Each messaging card builds an intent aimed at its app's package.
        val whatsApp = shadowOf(main).nextStartedActivity
        assertEquals("https://wa.me/919999999999", whatsApp.dataString)
        assertEquals("com.whatsapp", whatsApp.`package`)
        main.click(R.id.telegram)
        assertEquals("org.telegram.messenger", shadowOf(main).nextStartedActivity.`package`)

        // With activity checks on, an intent that no activity matches fails to start, so the cards
        // fall back to their not-installed toasts.
        shadowOf(app).checkActivities(true)
        main.click(R.id.cardWhatsapp)
        assertEquals("WhatsApp is not installed", toast())
        main.click(R.id.telegram)
        assertEquals("Telegram is not installed", toast())
        // The notification icon only shows a toast.
        main.click(R.id.not_view)
        assertEquals("Notifications clicked", toast())
    }
}
