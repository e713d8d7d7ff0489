/*
 * Handles a pick from ShowAttachMenuClick's two-item menu: position 0 opens OrderSwndActivity and
 * position 1 opens OrderHangUpActivity, both for the clicked row's ouid; other positions do
 * nothing.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.activity.order.operate.OrderHangUpActivity
import com.renrotro.fsm.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class OperateSelectListener(private val owner: ShowAttachMenuClick) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        when (position) {
            0 -> {
                OrderSwndActivity.start(owner.activity, owner.dataBean.ouid)
            }
            1 -> {
                OrderHangUpActivity.start(owner.activity, owner.dataBean.ouid)
            }
        }
    }
}
