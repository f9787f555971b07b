/*
 * Robolectric tests for the market cards on home and for the bet-type menu behind them. The first
 * test reads bound view holders of rvGame after idling the looper, then follows both the open card
 * and the closed card. status() instead binds one MarketAdapter row by hand on a bare
 * BaseActivity, after writing the shared start_time and account status into prefs, so the
 * open/closed rule can be checked one input at a time. The GameTypes test launches the menu with
 * explicit extras and checks which activity each button starts.
 */
package com.selnorex.app

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.adepters.MarketAdapter
import com.selnorex.app.models.MarketModel
import com.selnorex.app.screen.BaseActivity
import com.selnorex.app.screen.BetBulkActivity
import com.selnorex.app.screen.Charts
import com.selnorex.app.screen.GameTypes
import com.selnorex.app.screen.SingleBet
import org.junit.Assert.assertEquals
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

/** Jobs 6 and 7: the market cards with their open/closed rule, and the bet types they lead to. */
@RunWith(RobolectricTestRunner::class)
class MarketTest {

    @Before
    fun backend() = Backend.start()

    @Test
    fun anOpenCardOpensBetTypesAClosedOneTheCloseDialogAndTheChartLinkCharts() {
        val main = home(Backend.newUser())
        // Lets the RecyclerView lay out, so positions 0 and 1 have view holders to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val cards = main.findViewById<RecyclerView>(R.id.rvGame)
        val open = cards.findViewHolderForAdapterPosition(0) as MarketAdapter.ViewHolder
        assertEquals("Morning Star", open.marketName.text.toString())
        assertEquals("123-67-458", open.marketId.text.toString())
        assertEquals("Open: 9:30 AM", open.tvTime.text.toString())
        assertEquals("Close: 11:59 PM", open.tvTime2.text.toString())
        assertEquals("Play Now", open.marketStatus.text.toString())
        // An open card passes its open time, close time and name to GameTypes as extras.
        open.itemView.performClick()
        val bet = shadowOf(main).nextStartedActivity
        assertEquals(GameTypes::class.java.name, bet.component!!.className)
        assertEquals(listOf("9:30 AM", "11:59 PM", "Morning Star"),
            listOf(bet.getStringExtra("open_time"), bet.getStringExtra("close_time"), bet.getStringExtra("games_name")))

        open.llChart.performClick()
        assertEquals(Charts::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val closed = cards.findViewHolderForAdapterPosition(1) as MarketAdapter.ViewHolder
        assertEquals("Closed", closed.marketStatus.text.toString())
        // A closed card starts nothing and instead shows an AlertDialog that names the market.
        closed.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Night Market", dialog.findViewById<TextView>(R.id.marketName)!!.text.toString())
    }

    /**
     * Writes start_time and the account status into shared prefs before the activity is built,
     * then binds a single market. The defaults are an active account, an active game and a close
     * of 11:59 PM, so each call changes just one input.
     */
    private fun status(startTime: String, closeTime: String = "11:59 PM", gameStatus: String = "1", account: String = "1"): MarketAdapter.ViewHolder {
        prefs().edit().putString("start_time", startTime).putString("status", account).commit()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val market = MarketModel().apply { games_name = "M"; close_time = closeTime; game_status = gameStatus }
        val adapter = MarketAdapter(listOf(market), activity, Common(activity))
        return adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, 0) }
    }

    @Test
    fun openNeedsTheSharedStartTimeBeforeNowTheCloseTimeAfterAndGameStatusOne() {
        // Only the first case is open: a start of 12:01 before now, a close of 11:59 PM after it,
        // and game status 1. A start of 11:59 PM, a close time that is not a time, or game status
        // 0 each give Closed.
        assertEquals("Play Now", status("12:01").marketStatus.text.toString())
        assertEquals("Closed", status("11:59 PM").marketStatus.text.toString())
        assertEquals("Closed", status("12:01 AM", closeTime = "later").marketStatus.text.toString())
        assertEquals("Closed", status("12:01 AM", gameStatus = "0").marketStatus.text.toString())
    }

    @Test
    fun anInactiveAccountsTapsDoNothing() {
        // Both cards are built before any tap, and the second call rewrites the same prefs, so the
        // account is inactive for both. Tapping the card or its icon must show no dialog and start
        // no activity, whether the market is open or closed.
        for (card in listOf(status("12:01 AM", account = "0"), status("12:01 AM", gameStatus = "0", account = "0"))) {
            card.itemView.performClick()
            card.marketIcon.performClick()
        }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun betTypesOpenTheirScreenWithTheMarketAndRefuseMissingData() {
        // open_time, close_time and games_name are all given here; the second launch below leaves
        // out both times.
        val extras = Intent(app, GameTypes::class.java).putExtra("open_time", "9:30 AM")
            .putExtra("close_time", "11:59 PM").putExtra("games_name", "Morning Star")
        val types = launch<GameTypes>(extras)
        assertEquals("Morning Star", types.text(R.id.tvTitle))
        val screens = mapOf(R.id.singleDigit to SingleBet::class.java, R.id.cycleJodi to SingleBet::class.java,
            R.id.jodiBulk to BetBulkActivity::class.java, R.id.spdptp to BetBulkActivity::class.java)
        // singleDigit and cycleJodi both lead to SingleBet, jodiBulk and spdptp both lead to
        // BetBulkActivity, and each passes the market name on.
        for ((id, screen) in screens) {
            types.click(id)
            val next = shadowOf(types).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            assertEquals("Morning Star", next.getStringExtra("games_name"))
        }
        // The type extra carries the exact label the bet screen receives.
        types.click(R.id.doublePanna)
        assertEquals("Double Pana", shadowOf(types).nextStartedActivity.getStringExtra("type"))

        // Without open and close times, GameTypes toasts and finishes itself instead of showing
        // the menu.
        val refused = launch<GameTypes>(Intent(app, GameTypes::class.java).putExtra("games_name", "Morning Star"))
        assertEquals("Invalid game data", toast())
        assertTrue(refused.isFinishing)
    }
}
