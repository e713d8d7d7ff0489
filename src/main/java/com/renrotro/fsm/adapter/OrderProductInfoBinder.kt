/*
 * Binds an order's ResultDTO to a collapsible product-info card in a multitype list.
 * onBindViewHolder stores the item on the holder and then calls setData. setData fills the four
 * text views from the item's prd fields and makes the header toggle the body.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_wait_order_productinfo.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderProductInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderProductInfoBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: AppWoRefreshCurrentObject.DataBean.ResultDTO
    ) {
        // itemData is lateinit, so it must be set before setData reads it.
        holder.itemData = item
        holder.setData()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_wait_order_productinfo, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO

        /**
         * Collapse flag kept per holder, not per item, where false means produLy is visible;
         * binding does not reset it.
         */
        var close = false

        fun setData() {
            itemView.run {
                // Each tap switches visibility and then flips close: the first tap hides produLy
                // with the close icon, and the next tap restores it with close_no.
                titileLy.click {
                    if (!close) {
                        produLy.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    } else {
                        produLy.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }
                tvBianma.text = itemData.prdcode
                tvMingcheng.text = itemData.prdname
                tvGuige.text = itemData.prdspecs
                tvChanpinhao.text = itemData.prdsn
            }
        }
    }
}
