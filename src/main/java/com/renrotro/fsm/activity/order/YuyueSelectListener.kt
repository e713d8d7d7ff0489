/*
 * Handles a pick from ShowYuyueMenuClick's one-item menu; position 0, the only item, opens
 * OrderSwndActivity for the row's ouid.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class YuyueSelectListener(private val owner: ShowYuyueMenuClick) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        when (position) {
            0 -> {
                OrderSwndActivity.start(owner.activity, owner.dataBean.ouid)
            }
        }
    }
}
