/*
 * Fills one row_charts row per StarResultModel, turning result_date into a weekday-and-date label
 * and splitting open_number into a stacked open column, a jodi value and a stacked close column.
 * RecyclerView inflates rows through onCreateViewHolder and fills them by position in
 * onBindViewHolder.
 */
package com.selnorex.app.galidisawar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnorex.app.R
import com.selnorex.app.models.StarResultModel

import java.text.SimpleDateFormat
import java.util.Locale

class GaliChartAdepter(
    private val itemList: List<StarResultModel>,
    private val context: Activity,
    private val clickEvent: ClickAdepterListener
) : RecyclerView.Adapter<GaliChartAdepter.ViewHolder>() {

    interface ClickAdepterListener {
        fun deleteClicked(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val open: TextView = itemView.findViewById(R.id.open)
        val jodi: TextView = itemView.findViewById(R.id.jodi)
        val close: TextView = itemView.findViewById(R.id.close)
        val date: TextView = itemView.findViewById(R.id.date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_charts, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]

        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        // result_date must be in year-month-day form. The parsed Date is printed as the full
        // weekday name and as day, short month and year, both in the device's default locale.
        val date = inputFormat.parse(item.result_date)!!
        val dayName = dayFormat.format(date)
        val fullDate = dateFormat.format(date)
        holder.date.text = "$dayName ($fullDate)"

        // Open values split
        val openParts = item.open_number.split("-")
        // For "123-45-678", openParts is ["123","45","678"] and closeParts is ["678"]. With fewer
        // than three parts the close source becomes "", which splits to [""], so the close column
        // is blank.
        val closeParts = (openParts.getOrNull(2) ?: "").split("-")

        // Set open & close vertical
        holder.open.text = openParts[0].chunked(1).joinToString("\n")
        // chunked(1) puts each digit on its own line, so "123" shows as 1, 2, 3 stacked. A missing
        // second part makes the jodi "*".
        holder.close.text = closeParts[0].chunked(1).joinToString("\n")

        // Jodi from open_number suffix
        holder.jodi.text = if (openParts.size > 1) openParts[1] else "*"
    }


    override fun getItemCount(): Int {
        return itemList.size
    }
}
