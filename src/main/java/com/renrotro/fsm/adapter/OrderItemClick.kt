/*
 * Handles a click on an order row by passing its ouid to the adapter's onItemClickListener,
 * reached through the view holder.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject

class OrderItemClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        holder.adapter.onItemClickListener(data.ouid)
    }
}
