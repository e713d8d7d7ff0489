/*
 * Binds a list of engineer part-application records to RecyclerView rows. setData replaces the
 * whole backing list and redraws every row. Each ViewHolder fills its text fields from one record,
 * formats the application time through TimeUtil, and opens the order detail screen for the
 * record's wouid when the order block is tapped. Empty optional fields are cleared or hidden, so a
 * recycled row never keeps values from an earlier record.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerApplyObject
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click

class HomePartApplyAdapter : RecyclerView.Adapter<HomePartApplyAdapter.ViewHolder>() {
    /**
     * The adapter owns this list. setData copies the caller's items into it, so later edits to the
     * caller's list do not show up here.
     */
    private var arrayList = ArrayList<EngineerApplyObject.DataBean.ResultDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_part_apply, parent, false)
        return ViewHolder(view)
    }

    fun setData(datas: ArrayList<EngineerApplyObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        // The whole list may differ, so every row is rebound rather than tracking single changes.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int = arrayList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: EngineerApplyObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.duDanhao).text = data.applyno
            itemView.findViewById<TextView>(R.id.orderCode).text = data.wocode
            itemView.findViewById<TextView>(R.id.partName).text = data.partsname
            // partscount is shown as a whole number through toInt(), not in its raw text form.
            itemView.findViewById<TextView>(R.id.partNum).text = data.partscount.toInt().toString()
            itemView.findViewById<TextView>(R.id.partTime).text = data.applytime
            itemView.findViewById<TextView>(R.id.tvKh).text = data.cstmname

            // topTime shows applytime after TimeUtil.getOrderTime formats it, while partTime above
            // shows the raw string.
            val time = TimeUtil.getOrderTime(data.applytime)
            itemView.findViewById<TextView>(R.id.topTime).text = time
            // A listener is set on every bind and replaces the earlier one, so a recycled row
            // always opens the order of its current record.
            itemView.findViewById<LinearLayout>(R.id.orderLY).click {
                OrderDetailActivity.start(itemView.context, data.wouid)
            }
            if (!data.applystatusdesc.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.partStatus).text = data.applystatusdesc
            } else {
                itemView.findViewById<TextView>(R.id.partStatus).text = ""
            }
            // Both note blocks are toggled both ways for the same recycling reason; the note text
            // is only written when its block is visible.
            if (data.partsnotes.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.bhsmLy).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.bhsmLy).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.des).text = data.partsnotes
            }
            if (data.approvenotes.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.spsmLy).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.spsmLy).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.spnote).text = data.approvenotes
            }
        }
    }
}
