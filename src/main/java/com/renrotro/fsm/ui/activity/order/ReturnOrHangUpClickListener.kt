/*
 * Shows a popup above the view with id wangongMore, offering 退回 (return) and 挂起 (hang up). The
 * chosen position goes to ReturnOrHangUpSelectListener.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class ReturnOrHangUpClickListener(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(view: View) {
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .hasNavigationBar(false)
            .atView(activity.findViewById(R.id.wangongMore))
            .asAttachList(
                arrayOf("退回", "挂起"),
                intArrayOf(),
                ReturnOrHangUpSelectListener(this)
            )
            .show()
    }

}
