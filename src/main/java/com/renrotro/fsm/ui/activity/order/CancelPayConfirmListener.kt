/*
 * On confirm, asks the activity's viewModel to cancel payment for dataBean.ouid. It passes the
 * configured access token, which must be non-null.
 */
package com.renrotro.fsm.ui.activity.order

import com.renrotro.fsm.util.getConfig
import com.lxj.xpopup.interfaces.OnConfirmListener

class CancelPayConfirmListener(private val parent: CancelPayClickListener) : OnConfirmListener {
    override fun onConfirm() {
        parent.activity.viewModel.appWorkOrderCancelPay(getConfig(parent.activity).access_token!!,
            parent.dataBean.ouid)
    }
}
