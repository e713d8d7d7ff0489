/*
 * A tap posts an EventGradBean carrying the row's ouid to the default EventBus, so the work falls
 * to whichever subscribers are registered for that event type.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.EventGradBean

import org.greenrobot.eventbus.EventBus

internal class PostGradEventAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        EventBus.getDefault()
            .post(EventGradBean(data.ouid))
    }
}
