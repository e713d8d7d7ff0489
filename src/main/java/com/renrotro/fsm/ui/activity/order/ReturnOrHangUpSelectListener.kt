/*
 * Runs the action picked from the return-or-hang-up menu, using the parent listener's activity and
 * dataBean.
 */
package com.renrotro.fsm.ui.activity.order

import android.widget.Toast
import com.renrotro.fsm.ui.activity.order.operate.OrderHangUpActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class ReturnOrHangUpSelectListener(private val parent: ReturnOrHangUpClickListener) :
    OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        when (position) {
            0 -> {
                // Return opens OrderSwndActivity only when ispartsappfinished is exactly 1. Any
                // other value, such as 0, shows the in-progress toast.
                if (parent.dataBean.ispartsappfinished == 1) {
                    OrderSwndActivity.start(parent.activity, parent.dataBean.ouid)
                }else
                {
                    Toast.makeText(parent.activity,"备件申请中，请完成后再退回！",Toast.LENGTH_SHORT).show()
                }
            }
            // Hang-up opens OrderHangUpActivity for the ouid without checking parts status.
            1 -> {
                OrderHangUpActivity.start(parent.activity, parent.dataBean.ouid)
            }
        }
    }
}
