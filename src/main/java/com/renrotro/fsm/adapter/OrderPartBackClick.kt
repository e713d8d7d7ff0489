/*
 * Handles the more click on an order row with a popup menu shown above the chufaMore TextView,
 * which is looked up in the given view. Orders with a non-empty partslist get two entries, return
 * and part return; other orders get only the return entry. Choosing return opens OrderSwndActivity
 * only when ispartsappfinished is 1. Otherwise it shows a short toast saying the part application
 * is still in progress. Choosing part return opens OrderPartBackActivity with the order's ouid and
 * partslist.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class OrderPartBackClick(
    private val view: View,
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Part return is only offered when the order has parts
        if (!data.partslist.isNullOrEmpty()) {
            XPopup.Builder(holder.itemView.context).atView(view.findViewById<TextView>(R.id.chufaMore))
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .hasNavigationBar(false)
                .asAttachList(
                    arrayOf("退回", "备件归还"), intArrayOf()
                ) { position, text ->
                    when (position) {
                        0 -> {
                            // A null ispartsappfinished counts as unfinished, the same as any
                            // value other than 1, so the toast is shown.
                            if ((data.ispartsappfinished == null) || (data.ispartsappfinished != 1)) {
                                Toast.makeText(holder.itemView.context, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                OrderSwndActivity.start(holder.itemView.context, data.ouid)
                            }
                        }
                        1 -> {
                            // This is reachable only in this branch, so the partslist passed here
                            // is non-null and non-empty.
                            OrderPartBackActivity.start(
                                holder.itemView.context,
                                data.ouid,
                                data.partslist
                            )
                        }
                    }
                }
                .show()
        } else {
            // With no parts the menu holds a single entry, so position 0 is the only index the
            // callback acts on.
            XPopup.Builder(holder.itemView.context)
                .atView(view.findViewById<TextView>(R.id.chufaMore))
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .hasNavigationBar(false)
                .asAttachList(
                    arrayOf("退回"), intArrayOf()
                ) { position, text ->
                    if (position == 0) {
                        if ((data.ispartsappfinished == null) || (data.ispartsappfinished != 1)) {
                            Toast.makeText(holder.itemView.context, "备件申请中，请完成后再退回！", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            OrderSwndActivity.start(holder.itemView.context, data.ouid)
                        }
                    }
                }
                .show()
        }
    }
}
