/*
 * Shows a list of parts in a RecyclerView where at most one row is selected at a time. setData
 * copies items into the adapter's list, and each bound row reads its selection image and text
 * fields from that list. A tap on a row rewrites the isSelect flag of every item, then refreshes
 * the whole list. Callers read the result back through getData.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppQueryPartsObjct
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_part_select.view.*

class PartScreenAdapter:RecyclerView.Adapter<PartScreenAdapter.ViewHolder>() {

    // The list object belongs to the adapter, but its items are the ones passed to setData, so
    // isSelect changes made by taps are visible on those objects too.
    private var arrayList=ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>()

    public fun setData(items: ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(items)
        notifyDataSetChanged()
    }

    // Returns the adapter's own list, not a copy, so callers see the flags as the taps left them.
    fun getData(): ArrayList<AppQueryPartsObjct.DataBean.ResultDTO> {
        return arrayList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_part_select, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(arrayList: ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>, position: Int) {
            itemView.run {
                // Both branches set the image because a recycled row view keeps the image from its
                // previous binding.
                if (arrayList.get(position).isSelect) {
                    imageSelect.setBackgroundResource(R.mipmap.bj_s)
                } else {
                    imageSelect.setBackgroundResource(R.mipmap.bj_n)

                }
                // Single selection: toggle the tapped item, clear all others
                partRootView.click {

                    // Example: with rows A, B, C, A selected and B tapped, A and C become false
                    // and B true; tapping B again leaves nothing selected.
                    arrayList.forEachIndexed { index, resultDTO ->
                        if (index == position) {
                            resultDTO.isSelect = !resultDTO.isSelect
                        } else {
                            resultDTO.isSelect = false
                        }
                        notifyDataSetChanged()
                    }
                }
                bianma.text = arrayList.get(position).partscode
                name.text = arrayList.get(position).partsname
                guige.text = arrayList.get(position).partsspecs
                num.text = arrayList.get(position).partscount.toString()

            }
        }
    }
}
