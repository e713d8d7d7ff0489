/*
 * Opens the parts-cancellation screen for the tapped order, passing the order id together with the
 * order's partslist as it stands on the row.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.part.OrderPartCancleActivity

internal class PartCancelClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
): (View) -> Unit {

    override fun invoke(view: View) {
        // 备件撤销
        OrderPartCancleActivity.start(holder.itemView.context, data.ouid,data.partslist)
    }
}
