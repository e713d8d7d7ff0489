/*
 * A tap opens OrderDeclineActivity for the row's order, which is identified only by its ouid and
 * launched from the item view's context.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderDeclineActivity

internal class OrderDeclineAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        OrderDeclineActivity.start(
            holder.itemView.context,
            data.ouid
        )
    }
}
