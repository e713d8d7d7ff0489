/*
 * Handles the part-apply click on an order row by either opening PartSelectActivity straight away
 * or asking for confirmation first. When the order already has part applications with status 1 or
 * 2, their counts are totalled per part name into PartBean entries. A confirm popup then lists
 * those totals, and the same activity starts only if the user confirms. When there are no such
 * applications, no popup is shown.
 */
package com.renrotro.fsm.adapter

import android.view.View
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.PartBean
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

class OrderPartApplyClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // A null or empty application list skips the summary; ouid is asserted with !!, which
        // throws if it is null.
        if (data.partsapplist.isNullOrEmpty()) {
            PartSelectActivity.startMoreFrist(holder.itemView.context, data.ouid!!, true)
        } else {
            // Sum the counts of applications with status 1 or 2 per part name
            val strList = java.util.ArrayList<PartBean>()
            for (bean in data.partsapplist) {
                if (bean.status == 1 || bean.status == 2) {
                    // Example: applications (A, 2, status 1), (A, 3, status 2) and (B, 1, status
                    // 3) give one entry, A with um 5; B is dropped by the status test.
                    var isexit = true
                    for (p in strList) {
                        if (p.name == bean.partsname) {
                            p.um += bean.partscount
                            isexit = false
                        }
                    }
                    if (isexit) {
                        val bean2 = PartBean()
                        bean2.um = bean.partscount
                        bean2.name = bean.partsname
                        strList.add(bean2)
                    }
                }
            }

            // Reached when every application has a status other than 1 or 2.
            if (strList.size == 0) {
                PartSelectActivity.startMoreFrist(holder.itemView.context, data.ouid!!, true)
            } else {
                var strInfo = ""
                for (bean in strList) {
                    strInfo += "备件${bean.name}已申请${bean.um}个,"
                }
                strInfo += "是否继续申请备件？"

                XPopup.Builder(holder.itemView.context)
                    .hasNavigationBar(false)
                    .setPopupCallback(object : SimpleCallback() {})
                    .asConfirm("", strInfo,
                        "取消", "确定",
                        object : OnConfirmListener {
                            override fun onConfirm() {

                                PartSelectActivity.startMoreFrist(
                                    holder.itemView.context,
                                    data.ouid!!,
                                    true
                                )
                            }
                        }
                        , null, false
                    )
                    .show()
            }
        }
    }
}
