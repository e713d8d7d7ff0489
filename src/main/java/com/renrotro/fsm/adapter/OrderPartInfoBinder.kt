/*
 * Shows a work-order result item as a collapsible card whose header tap hides or shows an inner
 * list of parts. The binder inflates the card and passes the item to its ViewHolder. The
 * ViewHolder's setData wires the header tap and builds a nested RecyclerView from the item's
 * partsalllist. The private adapter then fills one row per part by index. The collapsed state
 * lives in the ViewHolder's close flag and changes only on header taps.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_part.view.*
import kotlinx.android.synthetic.main.item_wait_order_partinfo.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderPartInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderPartInfoBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        val rootView = inflater.inflate(R.layout.item_wait_order_partinfo, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item:  AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // itemData must be assigned before setData runs, because setData reads this lateinit field
        // and would throw UninitializedPropertyAccessException if it were unset.
        holder.itemData=item
       holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * False means the parts list is expanded, and each header tap flips it.
         */
        var close:Boolean=false
        lateinit var itemData:AppWoRefreshCurrentObject.DataBean.ResultDTO
        fun setData(){
            itemView.run {
                click(titleLy){
                    // Example: with close false, a tap hides partList, shows the close icon and
                    // sets close to true. The next tap shows the list again and restores the
                    // close_no icon.
                    if (!close){
                        partList.visibility=View.GONE
                       imageClose.setBackgroundResource(R.mipmap.close)
                    }else{
                        partList.visibility=View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close=!close
                }
                // A fresh layout manager and adapter are set on every bind, so a recycled holder
                // always lists the parts of the item bound last.
                partList.layoutManager=LinearLayoutManager(context)
                partList.adapter=MyAdapter(itemData.partsalllist)
            }
        }
    }

    /**
     * The row count comes straight from arrayList.size, so an empty list shows a card with no part
     * rows.
     */
    private class MyAdapter(var arrayList: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartsapplistDTO>) : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_part, null, false)
            return MyViewHolder(inflate)

        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setData(arrayList,position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Each field is read from the row at position, so position must be within 0 until
             * arrayList.size.
             */
            fun setData(arrayList: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartsapplistDTO>, position: Int) {
                itemView.run {
                    tvbianme.text=arrayList.get(position).partscode
                    tvName.text=arrayList.get(position).partsname
                    tvDanjia.text=arrayList.get(position).price.toString()
                    // An empty or null spec clears tvguige.
                    if (!arrayList.get(position).partsspecs.isNullOrEmpty()){
                        tvguige.text=arrayList.get(position).partsspecs
                    }else{
                        tvguige.text=""
                    }
                    tvNum.text=arrayList.get(position).partssn
                    // partscount passes through toInt before display, so the count is shown as a
                    // whole number.
                    tvShuliang.text=arrayList.get(position).partscount.toInt().toString()
                    tvGh.text=arrayList.get(position).needreturndesc
                    tvUserNum.text=arrayList.get(position).usecount.toString()
                    tvGhNum.text=arrayList.get(position).returncount.toString()

                }

            }
        }
    }
}
