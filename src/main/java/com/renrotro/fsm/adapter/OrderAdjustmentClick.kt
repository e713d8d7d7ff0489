/*
 * Handles a click on an order row by opening OrderSubscribeActivity in adjustment mode with that
 * row's order fields.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderSubscribeActivity

class OrderAdjustmentClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Null or empty text fields become an empty string, so the five string arguments are never
        // null; ouid is passed unchecked.
        OrderSubscribeActivity.startAdjustment(
            holder.itemView.context,
            data.ouid,
            true,
            if (data.expectdate.isNullOrEmpty()) "" else data.expectdate,
            if (data.expecttime.isNullOrEmpty()) "" else data.expecttime,
            if (data.faulttypedesc.isNullOrEmpty()) "" else data.faulttypedesc,
            if (data.faulttype.isNullOrEmpty()) "" else data.faulttype,
            if (data.expectnotes.isNullOrEmpty()) "" else data.expectnotes
        )
    }
}
