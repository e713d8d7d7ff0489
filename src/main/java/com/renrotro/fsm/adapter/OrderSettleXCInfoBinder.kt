/*
 * Binds one settlement summary row in a multitype RecyclerView list. The binder inflates the row
 * and passes the data object to its holder. The holder fills in the settlement type, amount and
 * description, and wires a header tap that collapses or expands the detail section. itemData has
 * to be assigned before setData runs.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click

import me.drakeet.multitype.ItemViewBinder

/**
 * 结算项目清单
 */
class OrderSettleXCInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderSettleXCInfoBinder.ViewHolder>() {
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_order_settle_xc, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: AppWoRefreshCurrentObject.DataBean.ResultDTO
    ) {
        // This must come before setData, which reads the lateinit itemData and would throw on the
        // first bind otherwise.
        holder.itemData = item
        holder.setData()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        /**
         * False means the jiesuanLy section is shown. Each tap flips the flag, so the first tap
         * collapses the section and shows the close icon.
         */
        var close = false

        fun setData() {
            itemView.findViewById<LinearLayout>(R.id.titileLy).click {
                if (!close) {
                    itemView.findViewById<LinearLayout>(R.id.jiesuanLy).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)

                } else {
                    itemView.findViewById<LinearLayout>(R.id.jiesuanLy).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close = !close
            }

            // Only types 1 and 2 are mapped; any other value leaves whatever text the view already
            // holds.
            if (itemData.settletype == 1) {
                itemView.findViewById<TextView>(R.id.jsType).text = "按服务现场结算"
            } else if (itemData.settletype == 2) {
                itemView.findViewById<TextView>(R.id.jsType).text = "按服务定期结算"
            }

            if (!itemData.settleamount.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.jsPrice).text =
                    "${(itemData.settleamount.toDouble())} 元"
            }

            if (!itemData.amountdesc.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.jsDes).text =
                    itemData.amountdesc
            }
        }

    }
}
