/*
 * A tap sends an order to a settlement screen chosen by settletype, but only when
 * ispartshexiaofinished is 1; any other value shows a short toast.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.Toast

import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderTimeActivity

internal class SettleClickAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        when (data.ispartshexiaofinished) {
            1 -> {
                //备件核销已完成
                when (data.settletype) {
                    // Types 1 and 2 share SettleOrderActivity, which is also handed the type; for
                    // example, settletype 2 opens it with 2.
                    1, 2 -> SettleOrderActivity.start(
                        holder.itemView.context,
                        data.ouid,
                        data.settletype
                    )
                    // Type 3 gets only the ouid, and any other settletype matches no branch, so
                    // the tap does nothing.
                    3 -> SettleOrderTimeActivity.start(
                        holder.itemView.context,
                        data.ouid
                    )

                }
            }
            else -> {
                Toast.makeText(holder.itemView.context, "备件核销未完成，请完成后继续！", Toast.LENGTH_SHORT)
                    .show()
            }

        }


    }

}
