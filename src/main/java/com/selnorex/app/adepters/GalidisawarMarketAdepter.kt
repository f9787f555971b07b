package com.selnorex.app.adepters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnorex.app.models.GalidisawarModel

class GalidisawarMarketAdepter(
    private val itemList: List<GalidisawarModel>,
    private val context: Activity
) : RecyclerView.Adapter<GalidisawarMarketAdepter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(View(context))
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
    override fun getItemCount() = itemList.size
}
