/*
 * Displays an order's appointment details as a collapsible section of a multitype RecyclerView
 * list: expected day and time, fault category and notes. The binder inflates the row and hands the
 * data object to the holder. The holder's setData fills the text views and wires the title tap
 * that hides or shows the detail block. itemData must be set first, because setData reads it.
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

class OrderSubscribeInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderSubscribeInfoBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_wait_order_subscribe_info, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        holder.itemData = item
        holder.setData()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        /**
         * False means the subLy block is visible; the first tap hides it and shows the close icon,
         * then each tap flips it back.
         */
        var close = false

        fun setData() {
            itemView.findViewById<LinearLayout>(R.id.titleLY).click {
                if (!close) {
                    itemView.findViewById<LinearLayout>(R.id.subLy).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)

                } else {
                    itemView.findViewById<LinearLayout>(R.id.subLy).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close = !close
            }

            // Day and fault category are assigned on every bind. Time and notes are written only
            // when non-empty and otherwise keep the text the view already holds.
            itemView.findViewById<TextView>(R.id.tvday).text = itemData.expectdate

            if (!itemData.expecttime.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvTime).text = itemData.expecttime
            }

            itemView.findViewById<TextView>(R.id.tvfenlei).text = itemData.faulttypedesc

            if (!itemData.expectnotes.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvBeizhu).text = itemData.expectnotes

            }
        }

    }
}
