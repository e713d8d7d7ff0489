/*
 * Handles a pick from the two-item menu that ShowChufaMenuClick builds when the order has parts,
 * and starts the screen for the chosen action.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class ChufaSelectListener(private val owner: ShowChufaMenuClick) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        when (position) {
            0 -> {
                OrderSwndActivity.start(owner.activity, owner.dataBean.ouid)
            }
            // Position 1 also passes the row's partslist on to OrderPartBackActivity.
            1 -> {
                OrderPartBackActivity.start(
                    owner.activity,
                    owner.dataBean.ouid,
                    owner.dataBean.partslist
                )
            }
        }
    }
}
