/*
 * Shows the heading row of the settlement list by turning a TitleBean's numeric settletype into a
 * status label. The binder passes the bean to its holder, which writes the label into tvStatus on
 * every bind.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.OrderSettleBean
import me.drakeet.multitype.ItemViewBinder

class SettleOrderTitleBinder :
    ItemViewBinder<OrderSettleBean.TitleBean, SettleOrderTitleBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_settle_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderSettleBean.TitleBean) {
        // itemData has to be set first, because setData reads this lateinit field.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        lateinit var itemData: OrderSettleBean.TitleBean

        fun setData() {
            // Only settletype 1 (on-site settlement) and 2 (periodic settlement) set a label. Any
            // other value leaves tvStatus with whatever text it already holds.
            when (itemData.settletype) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = "按服务现场结算"
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = "按服务定期结算"
                }
            }

        }
    }
}
