/*
 * Picks the next screen for an order from the app config. When the shi_ming setting is "0", it
 * goes straight to signing; otherwise it goes to ID approval first. Both screens are keyed by the
 * order id.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.IDApproveActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignActivity
import com.renrotro.fsm.util.getConfig

internal class SignOrApproveClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 1为开启，0为关闭
        if (holder.itemView.context.getConfig().shi_ming == "0") {
            // 关闭实名
            OrderSignActivity.start(holder.itemView.context, data.ouid)
        } else {
            // 打开实名认证
            IDApproveActivity.startOrderId(holder.itemView.context, data.ouid)
        }
    }
}
