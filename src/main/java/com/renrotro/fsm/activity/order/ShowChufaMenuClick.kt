/*
 * Opens a menu anchored above the chufaMore view, with items that depend on the row's parts list,
 * and pairs each layout with the listener that knows its positions.
 */
package com.renrotro.fsm.activity.order

import android.view.View
import android.widget.TextView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class ShowChufaMenuClick(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Parts return is only offered when the order has parts
        if (dataBean.partslist.isNullOrEmpty()) {
            // With a null or empty partslist the menu holds the return item alone, and
            // ChufaSwndSelectListener handles its position 0.
            XPopup.Builder(activity)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .hasNavigationBar(false)
                .atView(activity.findViewById<TextView>(R.id.chufaMore))
                .asAttachList(arrayOf("退回"), intArrayOf(), ChufaSwndSelectListener(this))
                .show()
        } else {
            // With any parts present, return sits at position 0 and parts return at position 1,
            // matching ChufaSelectListener's cases.
            XPopup.Builder(activity)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .hasNavigationBar(false)
                .atView(activity.findViewById<TextView>(R.id.chufaMore))
                .asAttachList(arrayOf("退回", "备件归还"), intArrayOf(), ChufaSelectListener(this))
                .show()
        }
    }
}
