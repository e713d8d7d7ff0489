/*
 * A tap starts OrderPayActivity for the row's order; only the ouid is passed, and the item view's
 * context launches it.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.pay.OrderPayActivity

internal class OrderPayAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        OrderPayActivity.startActivity(holder.itemView.context, data.ouid)
    }
}
