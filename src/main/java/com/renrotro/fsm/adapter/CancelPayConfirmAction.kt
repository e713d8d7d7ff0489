/*
 * A tap asks in a popup whether to cancel the order's payment and passes the row's ouid to
 * canclePay only if the user confirms.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

internal class CancelPayConfirmAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO,
    private val canclePay: (String) -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        XPopup.Builder(holder.itemView.context)
            .hasNavigationBar(false)
            .setPopupCallback(OnBindPopupCallback())
            .asConfirm("", "是否确定取消支付？", "取消", "确定", object : OnConfirmListener {
                override fun onConfirm() {
                    canclePay(data.ouid)
                }
            }, null, false)
            .show()
    }
}
