/*
 * Shows a work order result as a card with a collapsible base info section holding its status,
 * order code, order type and service type. The binder inflates the card, stores the item on the
 * holder and calls setData, which sets the title click toggle again and copies the four fields
 * into their TextViews.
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
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click

import me.drakeet.multitype.ItemViewBinder

class OrderBaseInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderBaseInfoBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderBaseInfoBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_wait_order_baseinfo, parent, false)
        return ViewHolder(view)
    }

    /**
     * itemData is stored first because setData reads this lateinit property.
     */
    override fun onBindViewHolder(
        holder: OrderBaseInfoBinder.ViewHolder,
        item: AppWoRefreshCurrentObject.DataBean.ResultDTO
    ) {
        holder.itemData= item
        holder.setData()
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * Kept on the holder, so it carries over when the holder is rebound to another item; false
         * means the section is shown.
         */
        var close:Boolean=false
        public lateinit var itemData:AppWoRefreshCurrentObject.DataBean.ResultDTO
        fun setData(){
            // Tapping the title collapses or expands the base info section
            itemView.findViewById<LinearLayout>(R.id.titileLy).click{
                // With close false, a tap hides baseInfoLayout, sets the close icon and flips the
                // flag; the next tap shows it again with close_no.
                if (!close){
                    itemView.findViewById<LinearLayout>(R.id.baseInfoLayout).visibility=View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)
                }else{
                    itemView.findViewById<LinearLayout>(R.id.baseInfoLayout).visibility=View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close=!close
            }
            // Set on every bind whatever the collapse state, so a hidden section still holds the
            // current item's text.
            itemView.findViewById<TextView>(R.id.tvStatus).text=itemData.wostatusdesc
            itemView.findViewById<TextView>(R.id.tvOrderId).text=itemData.wocode
            itemView.findViewById<TextView>(R.id.tvOrderType).text=itemData.wotypedesc
            itemView.findViewById<TextView>(R.id.tvSerType).text=itemData.servicetypedesc
        }

    }


}
