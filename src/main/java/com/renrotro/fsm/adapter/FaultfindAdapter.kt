/*
 * Lists products as item_fault_find rows with single selection held in each entry's isSelect flag.
 * setData replaces the adapter's list contents and redraws all rows. getData returns the live list
 * rather than a copy, so a caller can read which entry is selected. Each bind draws the selected
 * or unselected background from isSelect, and a row tap rewrites the flags across the list and
 * then redraws every row so all backgrounds update.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.ProductClassProductObject
import com.renrotro.fsm.util.click

class FaultfindAdapter : RecyclerView.Adapter<FaultfindAdapter.ViewHolder>() {
    private var arrayList = ArrayList<ProductClassProductObject.DataBean.ResultDTO>()
    /**
     * Edits made through this reference change what the adapter shows, but the screen refreshes
     * only after a notify call.
     */
    fun getData(): ArrayList<ProductClassProductObject.DataBean.ResultDTO> {
        return this.arrayList
    }

    fun setData(datas: ArrayList<ProductClassProductObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The bind-time position is captured by the click handler; it matches the row because
         * setData and the tap handler rebind every row after changing the list.
         */
        fun setData(data: ProductClassProductObject.DataBean.ResultDTO, position: Int) {
            // Both branches set a background, so a recycled row never keeps the previous entry's
            // state.
            if (data.isSelect) {
                itemView.findViewById<ImageView>(R.id.imageSelect).setBackgroundResource(R.mipmap.bj_s)
            } else {
                itemView.findViewById<ImageView>(R.id.imageSelect).setBackgroundResource(R.mipmap.bj_n)
            }
            itemView.findViewById<TextView>(R.id.bianma).text = data.prdcode.toString()
            itemView.findViewById<TextView>(R.id.name).text = data.prdname
            itemView.findViewById<TextView>(R.id.guige).text = data.prdspecs
            // Single selection: toggles the tapped item and clears all others
            itemView.findViewById<RelativeLayout>(R.id.faultRootView).click {
                // With three entries and entry 1 selected, tapping entry 1 clears all three, while
                // tapping entry 2 sets only entry 2; at most one entry ends up selected.
                arrayList.forEachIndexed { index, resultDTO ->
                    if (index == position) {
                        resultDTO.isSelect = !resultDTO.isSelect
                    } else {
                        resultDTO.isSelect = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_fault_find, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position], position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
