/*
 * Shows a menu that makes no request. Its layout is inflated into ListScreen's holder after
 * super.onCreate, and each card starts the deposit or withdraw screen.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selnorex.app.R

/** Two cards: add fund and withdraw fund. */
class Funds : ListScreen("Funds") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.layout_funds, holder)
        findViewById<View>(R.id.addFund).setOnClickListener { startActivity(Intent(this, DepositeFund::class.java)) }
        findViewById<View>(R.id.withdrawFund).setOnClickListener { startActivity(Intent(this, WithdrawFund::class.java)) }
    }
}
