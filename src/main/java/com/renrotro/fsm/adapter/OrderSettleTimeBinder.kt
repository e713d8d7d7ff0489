/*
 * Binds an order's ResultDTO to a collapsible settlement-time card. onBindViewHolder assigns the
 * item and calls setData, which sets up the header toggle and fills the two text views.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_order_settle_time.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderSettleTimeBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderSettleTimeBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_order_settle_time, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        p0: ViewHolder,
        p1: AppWoRefreshCurrentObject.DataBean.ResultDTO
    ) {
        // This has to come before setData, since itemData is lateinit.
        p0.itemData = p1
        p0.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO

        /**
         * False means jiesuantimeLy is visible; the flag belongs to the holder and is not reset on
         * rebind.
         */
        var close = false
        fun setData() {


            itemView.run {
                // The first tap collapses jiesuantimeLy and shows close, the next restores it with
                // close_no, and each tap then flips close.
                titileLy.click {
                    if (!close) {
                        jiesuantimeLy.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    } else {
                        jiesuantimeLy.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }
                // jsType always gets this fixed label, and nothing in itemData selects it.
                jsType.text = "按工时定期结算"
                // workhours is shown through toString with no formatting.
                jsTime.text = itemData.workhours.toString()


            }
        }
    }
}
