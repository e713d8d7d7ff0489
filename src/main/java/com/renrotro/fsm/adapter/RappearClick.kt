/*
 * Opens the OrdeRappearActivity screen for the tapped order, passing its id and its service notes.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrdeRappearActivity

internal class RappearClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
): (View) -> Unit {

    override fun invoke(view: View) {
        OrdeRappearActivity.start(
            holder.itemView.context,
            data.ouid,
            data.servicenotes.let { if (it.isNullOrEmpty()) "" else data.servicenotes }
        )
    }
}
