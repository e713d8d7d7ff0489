/*
 * Opens the departure-time screen for an order only when its parts application is finished.
 * Otherwise it shows a toast and leaves the user on the list.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.Toast
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderDepartTimeActivity

internal class DepartTimeClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 1表示备件申请已完成
        if (data.ispartsappfinished == 1) {
            OrderDepartTimeActivity.start(holder.itemView.context, data.ouid)
        } else {
            Toast.makeText(holder.itemView.context, "备件申请未完成", Toast.LENGTH_SHORT).show()
        }
    }
}
