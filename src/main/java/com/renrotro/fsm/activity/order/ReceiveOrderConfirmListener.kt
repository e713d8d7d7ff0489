/*
 * On confirm, sends the accept-order request through the activity's view model, using the stored
 * access token and the activity's ouid.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.util.getConfig
import com.lxj.xpopup.interfaces.OnConfirmListener

class ReceiveOrderConfirmListener(private val owner: ReceiveOrderClick) : OnConfirmListener {
    override fun onConfirm() {
        owner.activity.viewModel.appReceiveWo(owner.activity.getConfig().access_token!!,owner.activity.ouid!!)
    }
}
