/*
 * Shows product records in a RecyclerView, one row per record with its code, name, spec, serial
 * number, purchase time and expiry date. A caller passes the whole list to setData, which replaces
 * the adapter's own copy and redraws every row. Each bound row wires two buttons that open the
 * part info or service order screen for that record's ouid.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppProductObject
import com.renrotro.fsm.ui.activity.product.ProductPartInfoActivity
import com.renrotro.fsm.ui.activity.product.ProductServiceOrderActivity
import com.renrotro.fsm.util.click

class ProductrecordAdapter : RecyclerView.Adapter<ProductrecordAdapter.ViewHolder>() {
    private val arrayList = ArrayList<AppProductObject.DataBean.ResultDTO>()
    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * edits to that list only show after another setData call; notifyDataSetChanged then rebinds
     * all rows.
     */
    fun setData(datas: ArrayList<AppProductObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_record, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList.get(position))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: AppProductObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.tvbianma).text = data.prdcode
            itemView.findViewById<TextView>(R.id.tvName).text = data.prdname
            itemView.findViewById<TextView>(R.id.tvguige).text = data.prdspecs
            itemView.findViewById<TextView>(R.id.tvNum).text = data.prdsn
            itemView.findViewById<TextView>(R.id.tvBuyTime).text = data.ctime
            // Rows are recycled and keep their old text, so a null or empty expiry date has to
            // clear tvTime explicitly rather than be skipped.
            if (!data.expiredate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvTime).text = data.expiredate
            } else {
                itemView.findViewById<TextView>(R.id.tvTime).text = ""
            }
            // Both click handlers are set again on every bind, so a recycled row always opens
            // screens for the record it currently shows.
            click(itemView.findViewById<TextView>(R.id.tvBeijian)) {
                ProductPartInfoActivity.start(itemView.context, data.ouid)
            }
            click(itemView.findViewById<TextView>(R.id.tvService)) {
                ProductServiceOrderActivity.start(itemView.context, data.ouid)
            }
        }

    }
}
