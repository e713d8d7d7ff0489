/*
 * Shows a selectable list of service cost items, each with its name, real price and a selection
 * icon. Callers hand in the items through setData and can read them back through getData. Tapping
 * a row's icon flips that item's isSelect flag in place and rebinds only that row, so the icon
 * matches the flag.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.util.click

class SettleNewServiceAdapter: RecyclerView.Adapter<SettleNewServiceAdapter.ViewHolder> (){

    /**
     * The adapter keeps its own list. setData copies entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private var arrayList = ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>()

    /**
     * Clears the list and refills it from datas, then redraws all rows. Passing an empty list
     * leaves the adapter with no rows.
     */
    fun setData(datas:ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>){
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    /**
     * Returns the adapter's own list, not a copy, so the isSelect values that taps changed can be
     * read from it.
     */
    fun getData():ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>{
        return arrayList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_settle_new_service, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun setData(position: Int) {
            itemView.findViewById<TextView>(R.id.typeName).text = arrayList[position].name
            itemView.findViewById<TextView>(R.id.typeaPice).text = arrayList[position].realprice.toString()

            // The icon comes only from isSelect, so binding always shows the item's current state.
            if (arrayList[position].isSelect){
                itemView.findViewById<ImageView>(R.id.iamgeSelect).setBackgroundResource(R.mipmap.new_ser)
            }else{
                itemView.findViewById<ImageView>(R.id.iamgeSelect).setBackgroundResource(R.mipmap.new_ser_no)
            }

            // The position passed to this bind is captured here. A tap flips that entry's flag,
            // and notifyItemChanged triggers a rebind that swaps the icon.
            itemView.findViewById<ImageView>(R.id.iamgeSelect).click {
                arrayList[position].isSelect = !arrayList[position].isSelect
                notifyItemChanged(position)
            }
        }
    }
}
