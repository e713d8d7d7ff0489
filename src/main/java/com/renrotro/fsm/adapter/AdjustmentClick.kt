/*
 * Opens the rescheduling screen for the tapped order. It passes the order id, a fixed true flag,
 * and the order's current expected date, expected time, fault type description, fault type and
 * notes.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderSubscribeActivity

internal class AdjustmentClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(view: View) {
        OrderSubscribeActivity.startAdjustment(
            holder.itemView.context, data.ouid,
            true,
            data.expectdate.let { if (it.isNullOrEmpty()) "" else data.expectdate },
            data.expecttime.let { if (it.isNullOrEmpty()) "" else data.expecttime },
            data.faulttypedesc.let { if (it.isNullOrEmpty()) "" else data.faulttypedesc },
            data.faulttype.let { if (it.isNullOrEmpty()) "" else data.faulttype },
            data.expectnotes.let { if (it.isNullOrEmpty()) "" else data.expectnotes }
        )
    }
}
