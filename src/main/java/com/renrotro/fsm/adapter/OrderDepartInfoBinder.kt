/*
 * Shows one ResultDTO as a card whose header tap collapses or expands a section with the departure
 * description and departure time. onBindViewHolder hands the item to the holder, and setData fills
 * the two text fields and registers the header tap handler. The expanded or collapsed state lives
 * in the holder's close flag, not in the item.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_order_depart_info.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderDepartInfoBinder : ItemViewBinder<ResultDTO, OrderDepartInfoBinder.ViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.item_order_depart_info, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ResultDTO
    ) {
        // Must be set before setData, which reads itemData; reading the lateinit property earlier
        // would throw.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Starts false and is not reset by setData, so a reused holder keeps the flag from the
         * item it showed before.
         */
        var close = false
        lateinit var itemData: ResultDTO

        fun setData() {
            itemView.titileLy.click {
                // The flag picks the branch and then flips. For example, the first tap with close
                // false hides timeLy and shows the close icon, and the second tap restores both.
                if (close) {
                    itemView.imageClose.setBackgroundResource(R.mipmap.close_no)
                    itemView.timeLy.visibility = View.VISIBLE
                } else {
                    itemView.imageClose.setBackgroundResource(R.mipmap.close)
                    itemView.timeLy.visibility = View.GONE
                }
                close = !close
            }
            itemView.tvTime.text = itemData.setoutdesc

            itemView.tvChufaTime.text = itemData.setouttime
        }
    }
}
