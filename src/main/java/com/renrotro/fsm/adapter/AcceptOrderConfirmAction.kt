/*
 * A tap on an order row's accept button opens a confirmation popup, and only the confirm button
 * passes the row's ouid to the accept callback.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

internal class AcceptOrderConfirmAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO,
    private val onJieDanListener: (String) -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        XPopup.Builder(holder.itemView.context)
            .hasNavigationBar(false)
            .setPopupCallback(OnBindPopupCallback())
            .asConfirm("", "是否确定接单", "取消", "确定", object : OnConfirmListener {
                override fun onConfirm() {
                    onJieDanListener(data.ouid)
                }
            }, null, false)
            .show()
    }
}
