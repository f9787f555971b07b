/*
 * Robolectric tests that drive the list-style screens reached from home against the Backend
 * helper, reading rows out of plain containers and RecyclerViews and checking which activity each
 * tap starts. Every test starts from the same user made in user(): a 500 wallet and two Morning
 * Star Single Digit bids of 20 and 10 points, so the balances, passbook and histories below all
 * follow from those numbers. rows() and cards() are the shared readers. Both wait for loading to
 * finish before reading, and cards() also lets the main looper lay the list out so its view
 * holders exist.
 */
package com.selnorex.app

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.galidisawar.GaliChartAdepter
import com.selnorex.app.galidisawar.GalidisawarBidHistoryActivity
import com.selnorex.app.models.StarResultModel
import com.selnorex.app.screen.BaseActivity
import com.selnorex.app.screen.DepositeFund
import com.selnorex.app.screen.SingleBet
import com.selnorex.app.screen.WithdrawFund
import com.selnorex.app.starline.StarWinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 10 and 13 to 19: rates, Gali Disawar, my bids with both histories, passbook, funds, charts, profile, how to play. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {

    /**
     * Mobile number of the user made before each test; screens and later Backend calls find that
     * user by it.
     */
    private lateinit var phone: String

    @Before
    fun user() {
        Backend.start()
        // The bids are placed right after the user is made, so every screen sees 500 - 20 - 10 =
        // 470 in the wallet and one passbook debit of 30.
        phone = Backend.newUser(wallet = 500)
        Backend.post("place_bid.php", "phone_number" to phone, "games_name" to "Morning Star", "type" to "Single Digit",
            "bids" to """[{"digit":"6","points":"20"},{"digit":"5","points":"10"}]""")
    }

    /**
     * Waits until the container holds exactly count children, then reads each row: a row that is
     * itself a TextView is read directly, otherwise its tvSingle child is. The assertTrue fails
     * the test if the count never matches, so a wrong count fails here rather than as a missing
     * row.
     */
    private fun rows(screen: Activity, count: Int, holder: Int = R.id.listHolder): List<String> {
        val list = screen.findViewById<ViewGroup>(holder)
        assertTrue(waitUntil { list.childCount == count })
        return (0 until count).map { list.getChildAt(it).let { row -> (row as? TextView ?: row.findViewById(R.id.tvSingle)).text.toString() } }
    }

    /**
     * Waits on the adapter's item count, then idles the main looper for 100 ms so the RecyclerView
     * lays out and binds; without that pause findViewHolderForAdapterPosition returns null and the
     * !! throws.
     */
    private fun cards(list: RecyclerView, count: Int): List<RecyclerView.ViewHolder> {
        assertTrue(waitUntil { list.adapter!!.itemCount == count })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    @Test
    fun gameRatesListTheRateRows() {
        // Seven rate rows are expected in rateHolder, and the Single Digit rate comes first.
        val rates = home(phone).click(R.id.ll_bottom_support).follow()
        assertEquals("Single Digit - 10/95", rows(rates, 7, R.id.rateHolder)[0])
    }

    @Test
    fun galiDisawarShowsItsMarketsAndRatesAndOpensABetOrSaysClosed() {
        // containerLayout holds the three Gali Disawar rate rows, and rvGame holds two markets,
        // open first and closed second, in the order the destructuring below expects.
        val gali = home(phone).click(R.id.cv_galidisawar).follow()
        assertEquals("Left Digit - 10/95", rows(gali, 3, R.id.containerLayout)[0])
        val (open, closed) = cards(gali.findViewById(R.id.rvGame), 2).map { it.itemView }
        assertEquals("42", open.findViewById<TextView>(R.id.marketResult).text.toString())
        assertEquals("Play Now", open.findViewById<TextView>(R.id.marketStatus).text.toString())
        assertEquals("Closed", closed.findViewById<TextView>(R.id.marketStatus).text.toString())
        // Tapping the open market starts SingleBet with the market name and the Jodi Digit type;
        // tapping the closed one starts nothing and only toasts.
        open.performClick()
        val bet = shadowOf(gali).nextStartedActivity
        assertEquals(SingleBet::class.java.name, bet.component!!.className)
        assertEquals("River Gate Jodi Digit", bet.getStringExtra("games_name") + " " + bet.getStringExtra("type"))
        closed.performClick()
        assertEquals("Hill Gate is closed", toast())
        gali.click(R.id.cardBidHistory)
        assertEquals(GalidisawarBidHistoryActivity::class.java.name, shadowOf(gali).nextStartedActivity.component!!.className)
        gali.click(R.id.cardWinHistory)
        assertEquals(StarWinActivity::class.java.name, shadowOf(gali).nextStartedActivity.component!!.className)
    }

    @Test
    fun myBidsShowsTheWalletAndOpensTheBidAndWinningHistories() {
        val myBids = home(phone).click(R.id.ll_bottom_my_bids).follow()
        // 470 is the 500 wallet less the 20 and 10 points bid in user().
        assertEquals("470", myBids.text(R.id.walletBalance))
        // Two rows, one per bid placed in user(); the first must name the market and contain 5,
        // the digit of the second bid.
        val bids = rows(myBids.click(R.id.bidHistory).follow(), 2)
        assertTrue(bids[0], bids[0].contains("Morning Star") && bids[0].contains("5"))
        // Two more bids are placed after the page opens. The winning history read next expects two
        // rows: a Jodi Bulk row with 67 and 4750, and a Single Digit row with 190, which is 20
        // points at the 10/95 rate, 20 / 10 × 95.
        Backend.post("place_bid.php", "phone_number" to phone, "games_name" to "Morning Star", "type" to "Jodi Bulk",
            "bids" to """[{"digit":"67","points":"50"},{"digit":"12","points":"30"}]""")
        Backend.post("place_bid.php", "phone_number" to phone, "games_name" to "Morning Star", "type" to "Single Digit",
            "bids" to """[{"digit":"67","points":"10"}]""")
        val wins = rows(myBids.click(R.id.winningHistory).follow(), 2)
        assertTrue(wins[0], wins[0].contains("Jodi Bulk") && wins[0].contains("67") && wins[0].contains("4750"))
        assertTrue(wins[1], wins[1].contains("Single Digit") && wins[1].contains("190"))
    }

    @Test
    fun passbookListsTheWalletChangesNewestFirst() {
        // Newest first: the 30-point bid debit comes before the earlier row for the money the user
        // started with.
        val passbook = rows(home(phone).click(R.id.ll_bottom_passbook).follow(), 2)
        assertTrue(passbook[0], passbook[0].contains("Bid on Morning Star") && passbook[0].contains("-30"))
        assertTrue(passbook[1], passbook[1].contains("Amount added"))
    }

    @Test
    fun fundsOpensAddFundAndWithdrawFund() {
        val funds = home(phone).click(R.id.ll_bottom_funds).follow()
        assertEquals(DepositeFund::class.java.name, shadowOf(funds.click(R.id.addFund)).nextStartedActivity.component!!.className)
        assertEquals(WithdrawFund::class.java.name, shadowOf(funds.click(R.id.withdrawFund)).nextStartedActivity.component!!.className)
    }

    @Test
    fun chartMenuOpensTheChartOfTheTappedMarket() {
        // The chart menu lists the three markets in this order, and tapping the first row opens
        // that market's chart.
        val menu = home(phone).click(R.id.navCharts).follow()
        assertEquals(listOf("Morning Star", "Day Market", "Night Market"), rows(menu, 3))
        menu.findViewById<LinearLayout>(R.id.listHolder).getChildAt(0).performClick()
        val charts = menu.follow()
        assertEquals("Morning Star", charts.text(R.id.listTitle))
        // The chart list holds a single RecyclerView with three dated results. Each panna is shown
        // one digit per line, with the jodi between open and close.
        assertTrue(waitUntil { charts.findViewById<ViewGroup>(R.id.listHolder).childCount == 1 })
        val row = cards(charts.findViewById<ViewGroup>(R.id.listHolder).getChildAt(0) as RecyclerView, 3)[0].itemView
        assertEquals(listOf("Wednesday (01 May 2024)", "1\n2\n3", "67", "4\n5\n8"),
            listOf(R.id.date, R.id.open, R.id.jodi, R.id.close).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aChartNumberWithoutDashesHasNoJodiAndNoClose() {
        // Binds the adapter by hand on a bare BaseActivity with a listener that does nothing, so
        // no backend call is involved.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val listener = object : GaliChartAdepter.ClickAdepterListener { override fun deleteClicked(position: Int) {} }
        val adapter = GaliChartAdepter(listOf(StarResultModel("2024-05-02", "240")), activity, listener)
        val row = adapter.onCreateViewHolder(LinearLayout(activity), 0).also { adapter.onBindViewHolder(it, 0) }
        // A number without dashes fills only the open column, one digit per line; jodi becomes *
        // and close stays empty.
        assertEquals(listOf("2\n4\n0", "*", ""), listOf(row.open, row.jodi, row.close).map { it.text.toString() })
    }

    @Test
    fun profileAndHowToPlayShowTheStoredTexts() {
        val main = home(phone)
        // The name is written after home opens but before settings opens. The settings rows must
        // still show it, so settings reads prefs when it opens.
        prefs().edit().putString("name", "Tester").commit()
        assertEquals(listOf("Name: Tester", "Mobile: $phone"), rows(main.click(R.id.navSettings).follow(), 2))
        // How to play holds one WebView. Its shadow records the HTML passed to
        // loadDataWithBaseURL, which must contain the heading text.
        val web = main.click(R.id.navHowToPlay).follow().findViewById<ViewGroup>(R.id.listHolder).getChildAt(0)
        assertTrue(shadowOf(web as android.webkit.WebView).lastLoadDataWithBaseURL.data.contains("How to play"))
    }
}
