/*
 * On confirm, opens PartSelectActivity for activity.ouid, with the same arguments
 * PartsClickListener uses on its direct path.
 */
package com.renrotro.fsm.ui.activity.order

import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.lxj.xpopup.interfaces.OnConfirmListener

class PartsConfirmListener(private val parent: PartsClickListener) :OnConfirmListener{
    override fun onConfirm() {
        PartSelectActivity.startMoreFrist(parent.activity, parent.activity.ouid!!, true)
    }
}
