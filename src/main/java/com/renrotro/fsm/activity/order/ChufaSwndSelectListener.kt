/*
 * Handles a pick from the one-item menu that ShowChufaMenuClick shows when the order has no parts;
 * position 0 opens OrderSwndActivity for the row's ouid.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class ChufaSwndSelectListener(private val owner: ShowChufaMenuClick) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        when (position) {
            0 -> {
                OrderSwndActivity.start(owner.activity, owner.dataBean.ouid)
            }
        }
    }
}
