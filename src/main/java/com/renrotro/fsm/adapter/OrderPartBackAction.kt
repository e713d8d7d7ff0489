/*
 * A tap opens OrderPartBackActivity for the row's order, passing the order's partslist along with
 * its ouid, so the screen gets both the id and the parts.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity

internal class OrderPartBackAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        OrderPartBackActivity.start(
            holder.itemView.context,
            data.ouid,
            data.partslist
        )
    }
}
