/*
 * Extends SingleBet to collect bid lines before sending. Each add checks the fields against the
 * running total, stores a (digit, points) pair, shows it as a row and clears the inputs. Submit
 * sends all pairs in one placeBid call, and clears the pairs, rows and total only after success.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selnorex.app.R

/** Collects bid lines on SingleBet's screen and places them all in one place_bid.php call. */
class BetBulkActivity : SingleBet() {

    /**
     * Kept in step with the rows of list; sum reads the points from here.
     */
    private val lines = mutableListOf<Pair<String, String>>()
    private lateinit var list: LinearLayout
    private lateinit var total: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = findViewById(R.id.bidList)
        total = findViewById(R.id.tvTotal)
        total.visibility = View.VISIBLE
        findViewById<View>(R.id.btAdd).apply {
            visibility = View.VISIBLE
            setOnClickListener { add() }
        }
        showTotal()
    }

    private fun sum() = lines.sumOf { it.second.toLong() }

    private fun showTotal() {
        total.text = "Total: ${sum()}"
    }

    private fun add() {
        // Passing the running total makes the wallet check cover every line: with wallet 100 and
        // total 10, points 91 fails and 90 passes.
        if (!lineOk(sum())) return
        val line = digit.text.toString().trim() to points.text.toString().trim()
        lines += line
        list.addView(TextView(this, null, 0, R.style.Item).apply { text = "${line.first} - ${line.second}" })
        digit.setText("")
        points.setText("")
        showTotal()
    }

    /**
     * Sends a copy of lines, so later changes to the list can't alter what the request sends.
     */
    override fun submit() = when {
        lines.isEmpty() -> cmn.showToast("Add at least one bid")
        sum() > walletValue() -> cmn.showToast("Insufficient wallet balance")
        else -> placeBid(lines.toList()) {
            lines.clear()
            list.removeAllViews()
            showTotal()
        }
    }
}
