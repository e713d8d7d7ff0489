/*
 * Shows a work-order result item as a collapsible payment card with settlement type, payment
 * status and pay time. The binder inflates the layout and hands the item to the ViewHolder. Its
 * setData wires the header tap to toggle payLy. It also maps the numeric settletype and paystatus
 * codes to fixed text labels. The close flag keeps the collapsed state between taps.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_order_pay_info.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderPayInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderPayInfoBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        val rootView = inflater.inflate(R.layout.item_order_pay_info, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item:  AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // The item is stored first because setData reads the lateinit itemData.
        holder.itemData=item
       holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * False means payLy is visible, and each tap on titileLy flips the flag and swaps the
         * icon.
         */
        var close:Boolean=false
        lateinit var itemData:AppWoRefreshCurrentObject.DataBean.ResultDTO
        fun setData(){
            itemView.run {
                click(titileLy){
                    if (!close){
                        payLy.visibility=View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    }else{
                        payLy.visibility=View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close=!close
                }

                // Only codes 1, 2 and 3 set a label here, one fixed string each.
                when (itemData.settletype) {
                    1 -> {
                        payType.text="微信支付"
                    }
                    2 -> {
                        payType.text="支付宝支付"
                    }
                    3 -> {
                        payType.text="定期支付"
                    }
                }

                // Codes 1, 2 and 3 map to labels for unpaid, paying and paid in that order.
                when (itemData.paystatus) {
                    1 -> {
                        tvStutas.text="未支付"
                    }
                    2 -> {
                        tvStutas.text="支付中"
                    }
                    3 -> {
                        tvStutas.text="已支付"
                    }
                }
                payTime.text=itemData.paytime
            }
        }
    }
}
