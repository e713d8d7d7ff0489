/*
 * Click handler that asks in a popup for confirmation before cancelling an order's payment; the
 * confirm listener it creates reads this object's activity and dataBean back.
 */
package com.renrotro.fsm.activity.order

import android.view.View
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup

class CancelPaymentClick(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(it: View) {
        XPopup.Builder(activity)
            .hasNavigationBar(false)
            .setPopupCallback(CancelPaymentPopupCallback())
            .asConfirm("", "是否确定取消支付？", "取消", "确定", CancelPaymentConfirmListener(this), null, false)
            .show()
    }
}
