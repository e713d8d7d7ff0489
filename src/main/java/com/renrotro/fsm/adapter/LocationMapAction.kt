/*
 * A tap opens LocationMapActivity for the row's order, launched from the item view's context.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.map.LocationMapActivity

internal class LocationMapAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        // data.address is passed as both the second and the third argument.
        LocationMapActivity.start(
            holder.itemView.context,
            data.address,
            data.address
        )
    }
}
