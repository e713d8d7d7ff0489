/*
 * Lists part query results in a RecyclerView using item_part_query rows. setData copies in a new
 * set of results and redraws all rows. Each bound holder writes the code, name, counts, price,
 * warehouse name and address into its views. Tapping the address area starts LocationMapActivity
 * for that row's address.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppQueryWhPartsObject
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.util.click

class PartQueryAdapter : RecyclerView.Adapter<PartQueryAdapter.ViewHolder>() {
    /**
     * Owned by the adapter and only refilled by setData, which clears it first, so results never
     * pile up across calls.
     */
    private var arrayList: ArrayList<AppQueryWhPartsObject.DataBean.ResultDTO> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_part_query, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val forumInfoBean = arrayList[position]
        holder.setData(forumInfoBean)
    }

    fun setData(datas: ArrayList<AppQueryWhPartsObject.DataBean.ResultDTO>) {
        this.arrayList.clear()
        this.arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    override fun getItemCount() = arrayList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: AppQueryWhPartsObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.biama).text = data.partscode
            itemView.findViewById<TextView>(R.id.name).text = data.partsname
            // Null or empty counts show blank, except partsincount, which falls back to "0"; for
            // example, a null partsincount shows 0 while a null partscount shows nothing.
            itemView.findViewById<TextView>(R.id.xcl).text =if(data.partscount.isNullOrEmpty()) "" else data.partscount.toString()
            itemView.findViewById<TextView>(R.id.drk).text = if(data.partsincount.isNullOrEmpty()) "0" else data.partsincount.toString()
            itemView.findViewById<TextView>(R.id.dck).text =if(data.partsoutcount.isNullOrEmpty()) "" else data.partsoutcount.toString()
            // jiage shows the price when it is non-empty; otherwise the view is cleared.
            if(!data.price.isNullOrEmpty()){
                itemView.findViewById<TextView>(R.id.jiage).text =data.price.toString()
            } else {
                itemView.findViewById<TextView>(R.id.jiage).text = ""
            }

            // whname and address are assigned as they are, with no empty check.
            itemView.findViewById<TextView>(R.id.ck).text =data.whname
            itemView.findViewById<TextView>(R.id.address).text =data.address

            // The same address value is passed as both arguments of LocationMapActivity.start, and
            // the listener is set again on each bind so it follows the recycled row's current
            // entry.
            itemView.findViewById<LinearLayout>(R.id.addressLy).click {
                LocationMapActivity.start(itemView.context,data.address,data.address)
            }
        }

    }
}
