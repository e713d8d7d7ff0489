/*
 * Handles a selection from a return menu, reading activity and dataBean through a
 * ReturnMenuHandler. Position 0 opens OrderSwndActivity for the ouid only when ispartsappfinished
 * is 1; otherwise it shows a toast.
 */
package com.renrotro.fsm.ui.activity.order

import android.widget.Toast
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class ReturnMenuSelectListener(private val parent: ReturnMenuHandler) : OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        when (position) {
            0 -> {
                if (parent.dataBean.ispartsappfinished != 1) {
                    Toast.makeText(parent.activity, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT).show()
                } else {
                    OrderSwndActivity.start(parent.activity, parent.dataBean.ouid)
                }
            }
        }
    }
}
