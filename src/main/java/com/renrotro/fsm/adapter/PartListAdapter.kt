/*
 * Shows part records in a RecyclerView, one item_part_list row per entry. setData replaces the
 * whole backing list and redraws every row, and onBindViewHolder passes the entry at each position
 * to its holder. The holder fills the text fields and makes a tap on the order code open
 * OrderDetailActivity with that entry's wouid. The isIng flag decides whether the khLy and sqdLy
 * sections are shown; it is only read during binding, so changing it affects rows only when they
 * are bound again.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppPartsListApplyObject
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.click

class PartListAdapter(var isIng: Boolean) : RecyclerView.Adapter<PartListAdapter.ViewHolder>() {
    /**
     * setData copies the given entries into this list, so later changes to the caller's list are
     * not shown until setData is called again.
     */
    private var arrayList: ArrayList<AppPartsListApplyObject.DataBean.ResultDTO> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_part_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val forumInfoBean = arrayList[position]
        holder.setData(forumInfoBean)
    }

    override fun getItemCount() = arrayList.size

    fun setData(datas: ArrayList<AppPartsListApplyObject.DataBean.ResultDTO>) {
        this.arrayList.clear()
        this.arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: AppPartsListApplyObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.orderCode).text =data.wocode
            itemView.findViewById<TextView>(R.id.partNum).text =data.partscode
            itemView.findViewById<TextView>(R.id.partname).text =data.partsname
            itemView.findViewById<TextView>(R.id.partxh).text=data.partsspecs
            // The count goes through toInt() before display, so the row shows that integer rather
            // than the raw partscount value.
            itemView.findViewById<TextView>(R.id.num).text=data.partscount.toInt().toString()
            // Visibility is set in both branches because a recycled holder may still show the
            // sections of the entry it held before.
            if(isIng){
                itemView.findViewById<LinearLayout>(R.id.khLy).visibility=View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.sqdLy).visibility=View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvKh).text=data.cstmname
                itemView.findViewById<TextView>(R.id.partname).text=data.partsname
            }else{
                itemView.findViewById<LinearLayout>(R.id.khLy).visibility=View.GONE
                itemView.findViewById<LinearLayout>(R.id.sqdLy).visibility=View.GONE
            }
            // The listener is set again on every bind, so a tap always opens the detail for the
            // entry currently shown in the row.
            itemView.findViewById<TextView>(R.id.orderCode).click {
                OrderDetailActivity.start(itemView.context,data.wouid)
            }
        }

    }
}
