/*
 * Asks the user to confirm cancelling payment for the order in dataBean. Only 确定 has a listener,
 * CancelPayConfirmListener, which sends the request. The cancel button gets null.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup

class CancelPayClickListener(val activity: OrderDetailActivity,val dataBean:AppWoRefreshCurrentObject.DataBean.ResultDTO ) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        XPopup.Builder(activity).hasNavigationBar(false)
            .setPopupCallback(CancelPayPopupCallback())
            .asConfirm(
                "", "是否确定取消支付？",
                "取消", "确定",
                CancelPayConfirmListener(this),
                null,
                false
            ).show()
    }
}
