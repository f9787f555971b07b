/*
 * Shows one row per market from the list given at construction, with its name, its two result
 * digits joined, its close time and a status label. A row counts as open only when game_status is
 * exactly "1". Tapping an open row starts SingleBet with the market name, the close time and the
 * bet type "Jodi Digit". Tapping any other row shows a toast naming the closed market.
 */
package com.selnorex.app.adepters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.models.GalidisawarModel
import com.selnorex.app.screen.SingleBet

/** One card per Gali Disawar market; an open one (game_status "1") opens a Jodi Digit bet. */
class GalidisawarMarketAdepter(
    private val itemList: List<GalidisawarModel>,
    private val context: Activity
) : RecyclerView.Adapter<GalidisawarMarketAdepter.ViewHolder>() {

    /**
     * Finds the four text views once per holder, so rebinding a recycled row does not search the
     * view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketResult: TextView = itemView.findViewById(R.id.marketResult)
        val closeTime: TextView = itemView.findViewById(R.id.closeTime)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_gali_market, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        // Any other value, including null, counts as closed.
        val open = item.game_status == "1"
        holder.marketName.text = item.games_name
        // text takes a CharSequence, so this joins strings: "4" and "7" show as "47".
        holder.marketResult.text = item.left_digit + item.right_digit
        holder.closeTime.text = context.getString(R.string.close1) + item.close_time
        holder.marketStatus.text = context.getString(if (open) R.string.play_now else R.string.closed)
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // market's item or open flag.
        holder.itemView.setOnClickListener {
            if (open) {
                context.startActivity(Intent(context, SingleBet::class.java)
                    .putExtra("games_name", item.games_name)
                    .putExtra("close_time", item.close_time)
                    .putExtra("type", "Jodi Digit"))
            } else {
                Common(context).showToast("${item.games_name} is closed")
            }
        }
    }

    override fun getItemCount() = itemList.size
}
