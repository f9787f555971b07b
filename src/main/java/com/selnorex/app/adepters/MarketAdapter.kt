/*
 * Renders each MarketModel as a market card in a RecyclerView and decides per row whether the
 * market can be played now. onBindViewHolder reads a shared start time from cmn.preference and the
 * item's close time, then checks the current time, the item's game_status and the account "status"
 * preference. The result picks the styling (setPlayNowUI or setClosedUI) and the click behaviour:
 * launch GameTypes, show showCloseDialog, or do nothing for an inactive account. Any time-parsing
 * error falls back to the closed presentation.
 */
package com.selnorex.app.adepters

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.models.MarketModel
import com.selnorex.app.screen.Charts
import com.selnorex.app.screen.GameTypes
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * context must be an Activity because it both starts screens and hosts dialogs; cmn supplies the
 * preference store and toasts used throughout binding.
 */
class MarketAdapter(
    private val itemList: List<MarketModel>,
    private val context: Activity,
    private val cmn: Common
) : RecyclerView.Adapter<MarketAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bind rewrites status, icon, visibility and both click listeners, because recycled
     * holders would otherwise keep the state of a previously bound item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.marketName.text = item.games_name ?: ""
        // The game name reaches Charts through Charts.setGameName rather than an intent extra, so
        // it is set before the activity is started.
        holder.llChart.setOnClickListener{
            Charts.setGameName(item.games_name)
            context.startActivity(Intent(context,Charts::class.java))
        }

        try {
            val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

            // The opening time is one value shared by all rows, not per item; a missing preference
            // or a null string both become "5:00 AM".
            var openTimeStr = cmn.preference.getString("start_time", "5:00 AM")?.trim() ?: "5:00 AM"

            // Times without a meridiem are treated as AM
            if (!openTimeStr.uppercase(Locale.ENGLISH).contains("AM") && !openTimeStr.uppercase(Locale.ENGLISH).contains("PM")) {
                openTimeStr += " AM"
            }
            // A bare time such as "9:30" becomes "9:30 AM", so a 24-hour value like "21:30" will
            // fail to parse for the "h:mm a" pattern and send the row to the closed fallback.
            var closeTimeStr = item.close_time?.trim() ?: "11:59 PM"
            if (!closeTimeStr.uppercase(Locale.ENGLISH).contains("AM") && !closeTimeStr.uppercase(Locale.ENGLISH).contains("PM")) {
                closeTimeStr += " AM"
            }

            // Uppercasing lets lower-case input match the English "AM"/"PM" text, e.g. "9:30 pm"
            // parses as 21:30.
            val openTime = LocalTime.parse(openTimeStr.uppercase(Locale.ENGLISH), formatter)
            val closeTime = LocalTime.parse(closeTimeStr.uppercase(Locale.ENGLISH), formatter)

            val now = LocalTime.now()
            // Both comparisons are strict, so a market is inactive exactly at its open or close
            // minute, and a window crossing midnight (open 5:00 AM, close 1:00 AM) can never be
            // active because no time is after 5:00 and before 1:00. game_status must be exactly
            // the string "1".
            val isGameActive = now.isAfter(openTime) && now.isBefore(closeTime) && item.game_status == "1"
            // Only the string "0" marks the account inactive; a missing status reads as "" and
            // counts as active.
            val isAccountInactive = cmn.preference.getString("status", "") == "0"

            // Old listeners are dropped first so that the branch below is the only source of click
            // behaviour for this row.
            holder.itemView.setOnClickListener(null)
            holder.marketIcon.setOnClickListener(null)

            if (isGameActive) {

                setPlayNowUI(holder, item, isAccountInactive, cmn)

                if (isAccountInactive) {
                    // An empty listener still marks the view clickable, but the tap has no effect
                    // for an inactive account.
                    holder.itemView.setOnClickListener { /* do nothing */ }
                    holder.marketIcon.setOnClickListener { /* do nothing */ }
                } else {
                    holder.itemView.setOnClickListener {
                        Log.d("MarketAdapter", "Game clicked: ${item.games_name}")
                        Log.d("MarketAdapter", "Open time: ${item.open_time}, Close time: ${item.close_time}")
                        // The extras pass the item's raw open_time and close_time strings, not the
                        // parsed LocalTime values.
                        val intent = Intent(context, GameTypes::class.java)
                        intent.putExtra("open_time", item.open_time)
                        intent.putExtra("close_time", item.close_time)
                        intent.putExtra("games_name", item.games_name)
                        // A failed start is logged and reported with a toast instead of
                        // propagating out of the click handler.
                        try {
                            context.startActivity(intent)
                            Log.d("MarketAdapter", "Started GameTypes activity")
                        } catch (e: Exception) {
                            Log.e("MarketAdapter", "Error starting GameTypes: ${e.message}")
                            cmn.showToast("Error opening game")
                        }
                    }

                    // Tapping the icon gives the same result as tapping the whole card.
                    holder.marketIcon.setOnClickListener {
                        Log.d("MarketAdapter", "Game icon clicked: ${item.games_name}")
                        val intent = Intent(context, GameTypes::class.java)
                        intent.putExtra("open_time", item.open_time)
                        intent.putExtra("close_time", item.close_time)
                        intent.putExtra("games_name", item.games_name)
                        try {
                            context.startActivity(intent)
                            Log.d("MarketAdapter", "Started GameTypes activity from icon")
                        } catch (e: Exception) {
                            Log.e("MarketAdapter", "Error starting GameTypes from icon: ${e.message}")
                            cmn.showToast("Error opening game")
                        }
                    }
                }
            } else {

                // A closed market still responds to taps, but only with the informational close
                // dialog.
                setClosedUI(holder, cmn)

                if (isAccountInactive) {

                    holder.itemView.setOnClickListener { /* do nothing */ }
                    holder.marketIcon.setOnClickListener { /* do nothing */ }
                } else {

                    holder.itemView.setOnClickListener {
                        showCloseDialog(item)
                    }
                    holder.marketIcon.setOnClickListener {
                        showCloseDialog(item)
                    }
                }
            }

        } catch (ex: DateTimeParseException) {
            Log.e("TimeError", "Error parsing time: ${ex.message}")
            setClosedUI(holder, cmn)

            val isAccountInactive = cmn.preference.getString("status", "") == "0"
            if(isAccountInactive){

                holder.itemView.setOnClickListener { /* do nothing */ }
                holder.marketIcon.setOnClickListener { /* do nothing */ }
            } else {

                holder.itemView.setOnClickListener {
                    showCloseDialog(item)
                }
                holder.marketIcon.setOnClickListener {
                    showCloseDialog(item)
                }
            }
        } catch (ex: Exception) {
            Log.e("AppError", "Unexpected error: ${ex.message}")
            setClosedUI(holder, cmn)

            val isAccountInactive = cmn.preference.getString("status", "") == "0"
            if(isAccountInactive){

                holder.itemView.setOnClickListener { /* do nothing */ }
                holder.marketIcon.setOnClickListener { /* do nothing */ }
            } else {

                holder.itemView.setOnClickListener {
                    showCloseDialog(item)
                }
                holder.marketIcon.setOnClickListener {
                    showCloseDialog(item)
                }
            }
        }

        // Joins results in the form pana-digits-pana, e.g. "123", "6", "4", "590" become
        // "123-64-590".
        holder.marketId.text = "${item.open_pana}-${item.open_digit}${item.close_digit}-${item.close_pana}"


        // The underline spans the whole time text; for a null time the string is empty and the
        // span covers nothing.
        val openText = item.open_time ?:""
        val openString = SpannableString(openText)
        openString.setSpan(UnderlineSpan(), 0, openString.length, 0)
        val closeText = item.close_time ?:""
        val closeString = SpannableString(closeText)
        closeString.setSpan(UnderlineSpan(), 0, closeString.length, 0)

        // TextUtils.concat keeps the UnderlineSpan, so only the time part after the label appears
        // underlined.
        holder.tvTime.text = TextUtils.concat(context.getString(R.string.open1), openString)
        holder.tvTime2.text = TextUtils.concat(context.getString(R.string.close1), closeString)
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Looks up each child view once per inflated card so binding does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
        val marketId: TextView = itemView.findViewById(R.id.marketId)
        val marketIcon: ImageView = itemView.findViewById(R.id.marketIcon)
        val llChart: TextView = itemView.findViewById(R.id.ll_chart)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvTime2: TextView = itemView.findViewById(R.id.tvTime2)
        val playCard: CardView = itemView.findViewById(R.id.plcard)
    }

    /**
     * For an inactive account the icon becomes INVISIBLE, keeping its space in the layout, while
     * playCard becomes GONE and takes no space.
     */
    private fun setPlayNowUI(holder: ViewHolder,item: MarketModel,isClosed: Boolean,cmn: Common) {
        holder.marketStatus.text = context.getString(R.string.play_now)
        holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.md_green_500))
        holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.playgreen))
        holder.marketStatus.visibility = View.VISIBLE
        val isAccountInactive = cmn.preference.getString("status", "") == "0"
        holder.marketIcon.visibility = if (isAccountInactive) View.INVISIBLE else View.VISIBLE


        holder.playCard.visibility = if (isAccountInactive) View.GONE else View.VISIBLE
    }

    /**
     * Uses the same visibility rules as setPlayNowUI, so the account status alone decides
     * visibility and only text, colour and icon differ between open and closed.
     */
    private fun setClosedUI(holder: ViewHolder,cmn: Common) {
        holder.marketStatus.text = context.getString(R.string.closed)
        holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_error50))
        holder.marketStatus.visibility = View.VISIBLE
        val isAccountInactive = cmn.preference.getString("status", "") == "0"
        holder.marketIcon.visibility = if (isAccountInactive) View.INVISIBLE else View.VISIBLE


        holder.playCard.visibility = if (isAccountInactive) View.GONE else View.VISIBLE
        holder.marketIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close))
    }

    /**
     * Inflating with a null parent is fine here because the dialog supplies the container. The
     * transparent window background lets the layout's own shape show. The dialog closes via
     * btClose, back, or an outside tap.
     */
    fun  showCloseDialog(item: MarketModel) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.close_dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        val alert = builder.create()
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.marketName)?.text = item.games_name ?: ""
        dialogView.findViewById<TextView>(R.id.openResultTime)?.text = item.open_time?: ""
        dialogView.findViewById<TextView>(R.id.closeResultTime)?.text = item.close_time?: ""

        dialogView.findViewById<TextView>(R.id.btClose)?.setOnClickListener {
            alert.dismiss()
        }

        alert.show()
    }

    /**
     * Uses the same dialog pattern as showCloseDialog but with the status_dialog layout, where
     * only btClose is wired.
     */
    fun showStatusDialog(item: MarketModel) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.status_dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        val alert = builder.create()
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.btClose)?.setOnClickListener {
            alert.dismiss()
        }

        alert.show()

    }

}
