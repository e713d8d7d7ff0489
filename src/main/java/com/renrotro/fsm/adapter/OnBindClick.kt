/*
 * Handles a click on a work-order list row that decides whether to open the parts selection screen
 * at once or to ask first. It groups the row's part applications by part name and sums their
 * counts. If no application with status 1 or 2 exists, it opens the screen directly. Otherwise it
 * shows a confirm dialog listing each part's applied count, and the screen opens only when the
 * user confirms.
 */
package com.renrotro.fsm.adapter

import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.PartBean
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.lxj.xpopup.XPopup

internal class OnBindClick(private val holder: OrderlListAdapter.ViewHolder,
                           private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {
    override fun invoke(it: View) {

        // A null or empty application list means nothing has been applied for yet, so the part
        // selection screen opens with no prompt.
        if (data.partsapplist.isNullOrEmpty()) {
            PartSelectActivity.startMoreFrist(
                holder.itemView.context,
                data.ouid!!,
                true
            )
        } else {
            val beans: MutableList<PartBean> = mutableListOf()
            // Only applications with status 1 or 2 count toward the totals. Any other status is
            // skipped, so it never appears in the dialog.
            data.partsapplist?.forEach { partApp ->
                //计算已申请数量
                if (partApp.status == 1 || partApp.status == 2) {
                    var canApp = true
                    // This linear scan merges applications that share a part name. For example,
                    // two applications for the same part with counts 2 and 3 end up as one bean
                    // with um 5.
                    beans.forEach {
                        if (it.name == partApp.partsname) {
                            it.um = it.um + partApp.partscount!!
                            canApp = false
                        }
                    }
                    // No bean with this name exists yet, so the application starts a new entry
                    // holding its own count.
                    if (canApp) {

                        val partBean = PartBean()
                        partBean.um = partApp.partscount!!
                        partBean.name = partApp.partsname
                        beans.add(partBean)

                    }
                }
            }
            //没有已申请的备件
            if (beans.size == 0) {
                PartSelectActivity.startMoreFrist(
                    holder.itemView.context,
                    data.ouid!!,
                    true
                )
            } else {
                // The message keeps the first-seen order of part names: one clause per part with
                // its summed count, followed by the closing question.
                var message = ""
                beans.forEach { parthad ->
                    message += "备件${parthad.name}已申请${parthad.um}个,"
                }
                message += "是否继续申请备件？"
                // Confirming opens the same selection screen as the direct paths above. The null
                // cancel listener makes cancel only close the dialog.
                val dialog = XPopup.Builder(holder.itemView.context)
                    .hasNavigationBar(false)
                    .setPopupCallback(OnBindPopupCallback())
                    .asConfirm("", message, "取消", "确定", {
                        PartSelectActivity.startMoreFrist(
                            holder.itemView.context,
                            data.ouid!!,
                            true
                        )
                    }, null, false)
                dialog.show()
            }

        }

    }
}
