/*
 * Decides what tapping the parts button does. With no earlier part applications, it opens
 * PartSelectActivity directly. Otherwise it totals the applied counts by part name, lists them in
 * a prompt, and opens part selection again only after the user confirms.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.PartBean
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.lxj.xpopup.XPopup

class PartsClickListener(
    val activity: OrderDetailActivity,
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null or empty partsapplist goes straight to part selection for activity.ouid, which
        // must be non-null.
        if (dataBean.partsapplist == null || dataBean.partsapplist.isEmpty()) {
            PartSelectActivity.startMoreFrist(activity, activity.ouid!!, true)
        } else {
            val list = ArrayList<PartBean>()
            for (p in dataBean.partsapplist) {
                // Only applications with status 1 or 2 are counted; all others are skipped.
                if (p.status != (1) && p.status != 2) {
                    continue
                }
                var isNew = true
                // Merges entries by part name, so two entries for the same part with counts 2 and
                // 3 become one PartBean with um 5.
                for (l in list) {
                    if (l.name == p.partsname) {
                        l.um = l.um + p.partscount
                        isNew = false
                    }
                }
                if (isNew) {
                    val bean = PartBean()
                    bean.um = p.partscount
                    bean.name = p.partsname
                    list.add(bean)
                }
            }
            // If no application had status 1 or 2, selection opens without a prompt.
            if (list.size == 0) {
                PartSelectActivity.startMoreFrist(activity, activity.ouid!!, true)
            } else {
                var msg = ""
                for (bean in list) {
                    msg += "备件${bean.name}已申请${bean.um}个,"
                }
                msg += "是否继续申请备件？"
                XPopup.Builder(activity).hasNavigationBar(false)
                    .setPopupCallback(PartsConfirmPopupCallback())
                    .asConfirm(
                        "", msg,
                        "取消", "确定",
                        PartsConfirmListener(this), null, false
                    ).show()
            }
        }
    }
}
