/*
 * Displays a read-only list of product parts. setData replaces the adapter's list and refreshes
 * it, and each row shows the code, name, specs and count of one item. No click handling or
 * selection state exists here.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppProductPartsObject
import kotlinx.android.synthetic.main.item_product_part.view.*

class ProductPartAdapter : RecyclerView.Adapter<ProductPartAdapter.ViewHolder>() {

    private var arrayList = ArrayList<AppProductPartsObject.DataBean.ResultDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_part, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Passes only the item at this position, since a row needs nothing from its neighbours.
        holder.setData(arrayList.get(position))
    }

    fun setData(datas: ArrayList<AppProductPartsObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: AppProductPartsObject.DataBean.ResultDTO) {
            itemView.run {
                tvBianma.text = data.partscode
                tvName.text = data.partsname
                // partnum shows the specs field, not a count.
                partnum.text = data.partsspecs
                // The count goes through toInt before becoming text, so it is shown in integer
                // form.
                tvNum.text = data.partscount.toInt().toString()
            }
        }
    }
}
