/*
 * Shows a list of parts with a selection image on each row, working in multi-select or
 * single-select mode depending on moreSelect. setData copies the items into the adapter's list,
 * and rows bind their image and text from that list. Taps on the image flip isSelect flags, which
 * callers read back through getData. In multi-select mode only the tapped row is refreshed; in
 * single-select mode flags on other rows can change too, so the whole list is refreshed.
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

class PartSelectAdapter(public var moreSelect:Boolean):RecyclerView.Adapter<PartSelectAdapter.ViewHolder>() {

    private var arrayList=ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>()

    public fun setData(items: ArrayList<AppQueryPartsObjct.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(items)
        notifyDataSetChanged()
    }

    // Returns the adapter's own list, not a copy, so callers see the current selection flags.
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
                // The image is set in both branches so a recycled row view does not keep the state
                // of its previous item.
                if (arrayList.get(position).isSelect) {
                    imageSelect.setBackgroundResource(R.mipmap.bj_s)
                } else {
                    imageSelect.setBackgroundResource(R.mipmap.bj_n)

                }
                imageSelect.click {
                    // moreSelect is a public var read at tap time, so changing it takes effect on
                    // the next tap without rebinding.
                    if (moreSelect){
                        arrayList.get(position).isSelect = !arrayList.get(position).isSelect
                        // Only this item's flag changed, so refreshing one row is enough to redraw
                        // its image.
                        notifyItemChanged(position)
                    }else {
                        // Single selection: toggle the tapped item, clear all others
                        arrayList.forEachIndexed { index, resultDTO ->
                            if (index == position) {
                                resultDTO.isSelect = !resultDTO.isSelect
                            } else {
                                resultDTO.isSelect = false
                            }
                        }
                        // Example: with A selected in single mode and C tapped, A is cleared and C
                        // set, so both rows need redrawing.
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
