/*
 * On confirm, sends the cancel-payment request through the activity's view model, using the stored
 * access token and the clicked row's ouid.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.util.getConfig
import com.lxj.xpopup.interfaces.OnConfirmListener

class CancelPaymentConfirmListener(private val owner: CancelPaymentClick) : OnConfirmListener {
    override fun onConfirm() {
        owner.activity.viewModel.appWorkOrderCancelPay(owner.activity.getConfig().access_token!!,owner.dataBean.ouid)
    }
}
