/*
 * Shows a popup list above the row's wangongMore text view with two entries and sends the chosen
 * index to the return or hang-up screen for the order. The return entry repeats the parts-finished
 * check that SwndClick makes, so both ways of returning an order are gated the same way.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderHangUpActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

/**
 * anchor is the view searched for R.id.wangongMore, so the popup attaches to that child rather
 * than to the tapped view.
 */
internal class MoreMenuClick (
    private val anchor: View,
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(view: View) {
        XPopup.Builder(holder.itemView.context)
            .hasShadowBg(false) // 不要阴影背景
            .popupPosition(PopupPosition.Top)
            .hasNavigationBar(false)
            .atView(anchor.findViewById<TextView>(R.id.wangongMore))
            .asAttachList(
                arrayOf("退回", "挂起"), intArrayOf()
            ) { position, _ ->
                when (position) {
                    0 -> {
                        // 1表示已完成
                        if (data.ispartsappfinished == 1) {
                            OrderSwndActivity.start(holder.itemView.context, data.ouid)
                        } else {
                            Toast.makeText(
                                holder.itemView.context,
                                "备件申请中，请完成后再退回！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    1 -> {
                        // Hanging up has no parts check and opens whatever the order's parts
                        // state.
                        OrderHangUpActivity.start(holder.itemView.context, data.ouid)
                    }
                }
            }
            .show()
    }
}
