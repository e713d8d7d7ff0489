/*
 * Runs when the add-parts control is tapped and decides whether to go straight to
 * PartSelectActivity or to first ask for confirmation. It looks at earlier part applications and
 * keeps only those with status 1 or 2. It totals their counts per part name into PartBean items
 * and lists the totals in a confirm dialog. Only the dialog's confirm button continues to the same
 * selection screen.
 */
package com.renrotro.fsm.ui.activity.order

import android.view.View
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.PartBean
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

internal class PartsAddClick(private val activity: OrderDetailActivity, private val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO) :(View)->Unit{

    override fun invoke(it: View) {
        // A missing or empty application list means there is nothing to warn about, so selection
        // opens directly.
        if (dataBean.partsapplist == null || dataBean.partsapplist?.isEmpty()!!) {
            PartSelectActivity.startMoreFrist(activity,activity.ouid!!,true)
        } else {
            val partBeanList =ArrayList<PartBean>()
            for (index in dataBean.partsapplist!!) {
                var addItem = true
                // Applications with any other status are ignored and do not count toward the
                // totals.
                if (index.status==1 || index.status==2) {
                    // Merges by exact part name. For example, two status-1 entries for the same
                    // name with counts 2 and 3 become one item with um 5.
                    for (index1 in partBeanList) {
                        if (index1.name==index.partsname) {
                            // A null partscount throws here, and also at the new-item path below.
                            index1.um += index.partscount!!
                            addItem = false
                        }
                    }
                    if (addItem) {
                        val item = PartBean()
                        item.um = index.partscount!!
                        item.name=index.partsname
                        partBeanList.add(item)
                    }
                }
            }
            // Every application had another status, so no warning is needed.
            if (partBeanList.size==0) {
                PartSelectActivity.startMoreFrist(activity,activity.ouid!!,true)
            } else {
                var alertString = ""
                for (index in partBeanList) {
                    // Each part adds one clause ending in a comma, in the order the names first
                    // appeared, before the closing question.
                    alertString +="备件"+index.name+"已申请"+index.um+"个,"
                }
                alertString+="是否继续申请备件？"
                XPopup.Builder(activity)
                        .hasNavigationBar(false)
                        .setPopupCallback(object : SimpleCallback() {
                        })
                        .asConfirm("", alertString,"取消","确定",
                                object: OnConfirmListener {
                                    override fun onConfirm() {
                                        PartSelectActivity.startMoreFrist(activity,activity.ouid!!,true)
                                    }
                                }, null, false)
                        .show()

            }

        }

    }

}
