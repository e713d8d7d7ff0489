/*
 * Asks for confirmation before accepting the order; unlike the row handlers it holds only the
 * activity, whose ouid the confirm listener reads.
 */
package com.renrotro.fsm.activity.order

import android.view.View
import com.lxj.xpopup.XPopup

class ReceiveOrderClick(val activity: OrderDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        XPopup.Builder(activity)
            .hasNavigationBar(false)
            .setPopupCallback(ReceiveOrderPopupCallback())
            .asConfirm("", "是否确定接单", "取消", "确定", ReceiveOrderConfirmListener(this), null, false)
            .show()
    }
}
