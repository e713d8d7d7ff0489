/*
 * Binds a hang-up info row in a multitype list. onBindViewHolder puts the item into the holder,
 * then setData fills the row. setData attaches a tap handler to the title row that collapses or
 * expands the content, tracked by the holder's close flag. It also shows the hang-up description
 * only when it is non-empty.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click

import kotlinx.android.synthetic.main.item_order_hang_up_info.view.*

import me.drakeet.multitype.ItemViewBinder

class OrderHangUpInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderHangUpInfoBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        /**
         * Becomes true once the content is collapsed. setData never resets it, so a recycled
         * holder starts in its previous item's state.
         */
        var close = false
        fun setData(){
            itemView.run {
                titleLy.click {
                    if(!close){
                        layout.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    }else{
                        layout.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }
                // A null or empty description hides the text view rather than leaving a blank
                // line.
                if(!itemData.hangupdesc.isNullOrEmpty()){
                    shuoming.text = itemData.hangupdesc
                    shuoming.visibility = View.VISIBLE
                }else{
                    shuoming.visibility = View.GONE
                }

            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.item_order_hang_up_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // Assigned first because setData reads the lateinit itemData.
        holder.itemData =item
        holder.setData()
    }
}
