/*
 * Handles a choice from the appointment popup. Position 0 opens OrderSwndActivity for the order's
 * ouid only when ispartsappfinished equals 1. Otherwise it shows a short toast saying the parts
 * application is still in progress.
 */
package com.renrotro.fsm.ui.activity.order

import android.widget.Toast
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class AppointmentReturnSelectListener(private val parent: AppointmentMoreClickListener) :
    OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        // Any position other than 0 does nothing.
        when (position) {
            0 -> {
                if (parent.dataBean.ispartsappfinished != 1) {
                    Toast.makeText(parent.activity,"备件申请中，请完成后再退回！",Toast.LENGTH_SHORT).show()
                } else {

                    if (parent.dataBean.ispartsappfinished!=1)
                    {
                        Toast.makeText(parent.activity,"备件申请中，请完成后再退回！",Toast.LENGTH_SHORT).show()
                    }else
                    {
                        OrderSwndActivity.start(parent.activity, parent.dataBean.ouid)
                    }
                }
            }
        }

    }
}
