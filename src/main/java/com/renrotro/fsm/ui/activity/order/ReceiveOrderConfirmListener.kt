/*
 * On confirm, asks the activity's viewModel to receive the order. It passes the configured access
 * token and activity.ouid, both required non-null.
 */
package com.renrotro.fsm.ui.activity.order

import com.renrotro.fsm.util.getConfig
import com.lxj.xpopup.interfaces.OnConfirmListener

class ReceiveOrderConfirmListener(private val parent: ReceiveOrderClickListener) :OnConfirmListener{
    override fun onConfirm() {
        parent.activity.viewModel.appReceiveWo(getConfig(parent.activity).access_token!!,parent.activity.ouid!!)
    }
}
