/*
 * Drives the bet screens end to end against the backend started in Backend. Each test signs up a
 * fresh user with a set wallet, opens the home screen and reaches a bet screen through GameTypes.
 * It then checks toasts, views, and the server's wallet and bid history.
 */
package com.selnorex.app

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.selnorex.app.screen.GameTypes
import com.selnorex.app.screen.SingleBet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 8 and 9: single and bulk bets, their checks and what place_bid.php then holds. */
@RunWith(RobolectricTestRunner::class)
class BetTest {

    @Before
    fun backend() = Backend.start()

    /**
     * Opens GameTypes for the market with fixed open and close times, clicks the game kind's
     * button and starts the screen it launched. Bulk kinds also yield a SingleBet, since
     * BetBulkActivity extends it.
     */
    private fun bet(kind: Int, market: String = "Morning Star") = launch<GameTypes>(Intent(app, GameTypes::class.java)
        .putExtra("open_time", "9:30 AM").putExtra("close_time", "11:59 PM").putExtra("games_name", market))
        .click(kind).follow() as SingleBet

    /**
     * Turns each server bid into one string of market, type, digit and points, in the order
     * returned.
     */
    private fun bids(phone: String) = Backend.post("get_bid_history.php", "phone_number" to phone).getJSONArray("result")
        .let { a -> (0 until a.length()).map { i -> a.getJSONObject(i).let { b -> listOf("games_name", "type", "digit", "points").joinToString(" ") { b.getString(it) } } } }

    private fun wallet(phone: String) = Backend.post("get_wallet.php", "phone_number" to phone).getJSONObject("data").getString("wallet")

    @Test
    fun aSingleBetIsPlacedAndShowsTheNewWallet() {
        val phone = Backend.newUser(500)
        home(phone)
        val bet = bet(R.id.singleDigit)
        assertEquals("Morning Star - Single Digit", bet.text(R.id.tvTitle))
        assertEquals("500", bet.text(R.id.tvWallet))
        bet.type(R.id.etDigit, "5").type(R.id.etPoints, "50").click(R.id.btSubmit)
        assertTrue(waitUntil { toast() == "Bid placed successfully" })
        // Digit 5 with 50 points from a wallet of 500 leaves 450 in the view, in the preferences
        // and on the server.
        assertEquals("450", bet.text(R.id.tvWallet))
        assertEquals("450", prefs().getString("wallet", null))
        assertEquals("", bet.text(R.id.etDigit) + bet.text(R.id.etPoints))
        assertEquals("450", wallet(phone))
        assertEquals(listOf("Morning Star Single Digit 5 50"), bids(phone))
    }

    @Test
    fun bulkLinesAreListedTotalledAndPlacedInOneCall() {
        val phone = Backend.newUser(500)
        home(phone)
        val bet = bet(R.id.jodiBulk)
        bet.type(R.id.etDigit, "12").type(R.id.etPoints, "20").click(R.id.btAdd)
        bet.type(R.id.etDigit, "34").type(R.id.etPoints, "30").click(R.id.btAdd)
        val list = bet.findViewById<LinearLayout>(R.id.bidList)
        assertEquals(2, list.childCount)
        // Rows follow add order, so the second row is the second line.
        assertEquals("34 - 30", (list.getChildAt(1) as TextView).text.toString())
        assertEquals("Total: 50", bet.text(R.id.tvTotal))
        bet.click(R.id.btSubmit)
        assertTrue(waitUntil { toast() == "Bid placed successfully" })
        assertEquals("450", bet.text(R.id.tvWallet))
        assertEquals(0, list.childCount)
        assertEquals("Total: 0", bet.text(R.id.tvTotal))
        assertEquals("450", wallet(phone))
        // Both lines come back as separate bids, newest first.
        assertEquals(listOf("Morning Star Jodi Bulk 34 30", "Morning Star Jodi Bulk 12 20"), bids(phone))
    }

    @Test
    fun aBetNeedsDigitPointsWithinLimitsAndWalletAndAClosedMarketRefusesIt() {
        home(Backend.newUser(100))
        val bet = bet(R.id.singleDigit)
        // Each case fails one check in lineOk's order. The last, 101 against a wallet of 100,
        // passes the limits but not the balance.
        for ((digit, points, message) in listOf(
            Triple("", "50", "Enter digit"), Triple("5", "", "Enter points"), Triple("5", "9", "Minimum bid is 10"),
            Triple("5", "10001", "Maximum bid is 10000"), Triple("5", "101", "Insufficient wallet balance"))) {
            bet.type(R.id.etDigit, digit).type(R.id.etPoints, points).click(R.id.btSubmit)
            assertEquals(message, toast())
        }
        // The server refuses this market. Its message is toasted, and neither the shown nor the
        // stored wallet changes.
        val closed = bet(R.id.singleDigit, "Night Market")
        closed.type(R.id.etDigit, "5").type(R.id.etPoints, "50").click(R.id.btSubmit)
        assertTrue(waitUntil { toast() == "This market is closed" })
        assertEquals("100", closed.text(R.id.tvWallet))
        assertEquals("100", prefs().getString("wallet", null))
    }

    @Test
    fun bulkLinesMustFitTheWalletTogetherAndSubmitNeedsOne() {
        home(Backend.newUser(100))
        val bet = bet(R.id.singleDigitBulk)
        // Submitting with no lines is refused before any request.
        bet.click(R.id.btSubmit)
        assertEquals("Add at least one bid", toast())
        // 91 is refused because 10 + 91 exceeds 100, leaving the total at 10; 90 brings it exactly
        // to 100, which is allowed.
        for ((points, total) in listOf("10" to "Total: 10", "91" to "Total: 10", "90" to "Total: 100")) {
            bet.type(R.id.etDigit, "1").type(R.id.etPoints, points).click(R.id.btAdd)
            assertEquals(total, bet.text(R.id.tvTotal))
            if (points == "91") assertEquals("Insufficient wallet balance", toast())
        }
        assertEquals(2, bet.findViewById<LinearLayout>(R.id.bidList).childCount)
        // Lowering the stored wallet to 99 makes submit's own check fail against the total of 100;
        // the reset ensures the toast read is new.
        prefs().edit().putString("wallet", "99").commit()
        ShadowToast.reset()
        bet.click(R.id.btSubmit)
        assertEquals("Insufficient wallet balance", toast())
    }
}
