/*
 * Shows a small popup menu anchored above the chufaMore view when it is tapped, offering different
 * entries depending on whether the order has any parts. With no parts, only the single return
 * entry is offered, and the selection goes to ReturnMenuSelectListener with this object as its
 * handler. With parts, a second entry is added and the selection is handled inline. That inline
 * handler checks the parts-application flag before it allows the return, and it opens the
 * parts-return screen with the order's part list.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnSelectListener

internal class ChufaMoreClick(override val activity: OrderDetailActivity, override val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO):(View)->Unit, ReturnMenuHandler {

    override fun invoke(it: View) {
        // The null check runs first, so the `!!` on isEmpty is only reached when partslist is
        // non-null, and null and empty lists take the same branch.
        if (dataBean.partslist == null || dataBean.partslist?.isEmpty()!!) {
            XPopup.Builder(activity)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .hasNavigationBar(false)
                .atView(activity.findViewById<TextView>(R.id.chufaMore))
                .asAttachList(arrayOf("退回"), intArrayOf(),
                    ReturnMenuSelectListener(this)).show()

        } else {
            XPopup.Builder(activity)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Top)
                    .hasNavigationBar(false)
                    .atView(activity.findViewById<TextView>(R.id.chufaMore))
                    .asAttachList(arrayOf("退回", "备件归还"), intArrayOf(),
                            object:OnSelectListener {
                                override fun onSelect(position: Int, text: String) {
                                    when (position) {
                                        0 -> {
                                            // Any value other than 1 blocks the return with a
                                            // toast and opens nothing, so parts applications must
                                            // be finished before the return screen can be reached.
                                            if (dataBean.ispartsappfinished!=1) {
                                                Toast.makeText(activity,"备件申请中，请完成后再退回！",Toast.LENGTH_SHORT).show()
                                            } else {
                                                OrderSwndActivity.start(activity,dataBean.ouid)
                                            }
                                        }
                                        1 -> {
                                            // Only reachable in this branch, so the list passed
                                            // here is non-empty.
                                            OrderPartBackActivity.start(activity,dataBean.ouid,dataBean.partslist)
                                        }
                                    }
                                }
                            }).show()
        }

    }

}
