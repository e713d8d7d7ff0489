/*
 * A tap opens the dialer with the row's mobile number filled in; ACTION_DIAL does not place the
 * call itself.
 */
package com.renrotro.fsm.adapter

import android.content.Intent
import android.net.Uri
import android.view.View

import com.renrotro.fsm.bean.EngineerWoListObject

internal class CallMobileAction(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(it: View) {
        var dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data.mobile}"))
        // Lets the launch work when the view's context is not an Activity.
        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        holder.itemView.context.startActivity(dialIntent)
    }
}
