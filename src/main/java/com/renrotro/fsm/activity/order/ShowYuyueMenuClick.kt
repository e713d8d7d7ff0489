/*
 * Opens a one-item menu above the yuyueMore view, without a shadow background, and passes the pick
 * to YuyueSelectListener, which reads this object's activity and dataBean.
 */
package com.renrotro.fsm.activity.order

import android.view.View
import android.widget.TextView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class ShowYuyueMenuClick(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {
    /**
     * The anchor is looked up by id rather than taken from the clicked view.
     */
    override fun invoke(it: View) {
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .hasNavigationBar(false)
            .atView(activity.findViewById<TextView>(R.id.yuyueMore))
            .asAttachList(arrayOf("退回"), intArrayOf(), YuyueSelectListener(this))
            .show()
    }
}
