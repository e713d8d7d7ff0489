/*
 * Shows a popup above the view with id yuyueMore when a view is clicked. The popup has one entry,
 * 退回 (return). Its selection goes to AppointmentReturnSelectListener, which reads activity and
 * dataBean back through this listener.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class AppointmentMoreClickListener(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(view: View) {
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .hasNavigationBar(false)
            .atView(activity.findViewById(R.id.yuyueMore))
            .asAttachList(
                arrayOf("退回"),
                intArrayOf(),
                AppointmentReturnSelectListener(this)
            )
            .show()
    }
}
