/*
 * Asks the user to confirm taking the order. Only 确定 acts, through ReceiveOrderConfirmListener,
 * and the cancel button has no listener.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.lxj.xpopup.XPopup

class ReceiveOrderClickListener (val activity: OrderDetailActivity):(View)->Unit{
    override fun invoke(p1: View) {
        XPopup.Builder(activity).hasNavigationBar(false)
            .setPopupCallback(ReceiveOrderPopupCallback())
            .asConfirm("", "是否确定接单",
                "取消", "确定",
                ReceiveOrderConfirmListener(this), null, false).show()
    }
}
