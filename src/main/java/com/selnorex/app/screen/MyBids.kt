/*
 * Shows the wallet as last stored in preferences, without asking the server. It opens the bid
 * history or win history list screens, and both lists fetch with the stored mobile.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import com.selnorex.app.Common
import com.selnorex.app.databinding.ActivityMyBidsBinding
import com.selnorex.app.galidisawar.GalidisawarBidHistoryActivity
import com.selnorex.app.starline.StarWinActivity

/** The wallet and the links to the bid history and winning history. */
class MyBids : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMyBidsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // A missing wallet key shows an empty text.
        binding.walletBalance.text = Common(this).preference.getString("wallet", "")
        binding.backBt.setOnClickListener { finish() }
        binding.bidHistory.setOnClickListener { startActivity(Intent(this, GalidisawarBidHistoryActivity::class.java)) }
        binding.winningHistory.setOnClickListener { startActivity(Intent(this, StarWinActivity::class.java)) }
    }
}
