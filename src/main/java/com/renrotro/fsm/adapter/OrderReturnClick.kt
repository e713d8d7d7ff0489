/*
 * Handles a more click by showing a one-entry return menu above the tvdaiyuyueMore TextView, which
 * is looked up in the given view. Picking that entry opens OrderSwndActivity for the order's ouid,
 * but only once its part application is finished.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class OrderReturnClick(
    private val view: View,
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        XPopup.Builder(holder.itemView.context).atView(view.findViewById<TextView>(R.id.tvdaiyuyueMore))
            .hasShadowBg(false).popupPosition(PopupPosition.Top)
            .hasNavigationBar(false)
            .asAttachList(
                arrayOf("退回"), intArrayOf()
            ) { position, text ->
                if (position == 0) {
                    // This is the same check as in OrderPartBackClick: any value but exactly 1,
                    // including null, blocks the return and shows a short toast instead.
                    if ((data.ispartsappfinished == null) || (data.ispartsappfinished != 1)) {
                        Toast.makeText(holder.itemView.context, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT).show()
                    } else {
                        OrderSwndActivity.start(holder.itemView.context, data.ouid)
                    }
                }
            }
            .show()
    }
}
