/*
 * Opens the OrderSwndActivity screen for the order only once its parts application is finished,
 * matching the first entry in MoreMenuClick. Otherwise it shows a toast asking the user to finish
 * the parts application first.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.Toast
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity

internal class SwndClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 1 表示备件申请已完成
        if (data.ispartsappfinished == 1) {
            OrderSwndActivity.start(holder.itemView.context, data.ouid)
        } else {
            Toast.makeText(holder.itemView.context, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
