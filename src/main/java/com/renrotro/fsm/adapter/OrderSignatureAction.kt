/*
 * A tap opens OrderSignatureActivity for the row's order, passing its ouid and launching from the
 * item view's context.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderSignatureActivity

internal class OrderSignatureAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        OrderSignatureActivity.start(
            holder.itemView.context,
            data.ouid
        )
    }
}
