/*
 * Shows a selectable list of parts from item_part_query_find rows, where each entry's isSelect
 * flag picks the selected or unselected background. setData copies results into the adapter's
 * list, and getData returns that same list, so a caller reads back the selection flags that row
 * taps have written. Tapping a row rewrites isSelect on every entry and redraws the whole list.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppQueryPartsAllObject
import com.renrotro.fsm.util.click

class PartQueryFindAdapter : RecyclerView.Adapter<PartQueryFindAdapter.ViewHolder>() {
    private var arrayList: ArrayList<AppQueryPartsAllObject.DataBean.ResultDTO> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_part_query_find, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val forumInfoBean = arrayList[position]
        holder.setData(forumInfoBean,position)
    }

    /**
     * Returns the adapter's own list, not a copy; changes a caller makes to it show up on the next
     * redraw.
     */
    fun getData(): ArrayList<AppQueryPartsAllObject.DataBean.ResultDTO> {
        return arrayList
    }

    fun setData(datas: ArrayList<AppQueryPartsAllObject.DataBean.ResultDTO>) {
        this.arrayList.clear()
        this.arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount() = arrayList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: AppQueryPartsAllObject.DataBean.ResultDTO,position:Int) {
            // The background is set in both branches so a recycled view never keeps the previous
            // entry's selection image.
            if (data.isSelect){
                itemView.findViewById<ImageView>(R.id.imageSelect).setBackgroundResource(R.mipmap.bj_s)
            }else{
                itemView.findViewById<ImageView>(R.id.imageSelect).setBackgroundResource(R.mipmap.bj_n)
            }
            itemView.findViewById<TextView>(R.id.bianma).text = data.partscode
            itemView.findViewById<TextView>(R.id.name).text = data.partsname
            itemView.findViewById<TextView>(R.id.guige).text = data.partsspecs
            itemView.findViewById<LinearLayout>(R.id.partRootView).click {
                // Single selection: toggle the tapped item, clear all others
                arrayList.forEachIndexed { index, resultDTO ->
                    if(index==position){
                        resultDTO.isSelect=!resultDTO.isSelect
                    }else{
                        resultDTO.isSelect=false
                    }

                }
                // A full redraw is needed because a tap can change the flag of any row, not just
                // the tapped one.
                notifyDataSetChanged()
            }
        }

    }
}
