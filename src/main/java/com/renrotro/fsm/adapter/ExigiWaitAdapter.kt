/*
 * Lists SuperviseObject result records in a RecyclerView, one item_exigi_wait row each. Callers
 * hand a list to setData, which copies its contents into the adapter's own list and redraws every
 * row. onBindViewHolder passes each record to ViewHolder.setData, which fills the row's text
 * fields and wires three tap targets. The order row opens the order detail screen with the
 * record's wouid, the contact row opens the dialer, and the reply button opens the answer screen
 * with the record's ouid.
 */
package com.renrotro.fsm.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiAnswerActivity
import com.renrotro.fsm.util.click

class ExigiWaitAdapter : RecyclerView.Adapter<ExigiWaitAdapter.ViewHolder>() {
    private var arrayList = ArrayList<SuperviseObject.DataBean.ResultBean>()
    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later edits to
     * the passed list show only after another setData call.
     */
    fun setData(datas: ArrayList<SuperviseObject.DataBean.ResultBean>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: SuperviseObject.DataBean.ResultBean) {
            itemView.findViewById<TextView>(R.id.duDanhao).text = data.spvscode
            itemView.findViewById<TextView>(R.id.orderCode).text = data.wocode
            itemView.findViewById<TextView>(R.id.time).text = data.spvstime
            itemView.findViewById<TextView>(R.id.name).text = data.name
            itemView.findViewById<TextView>(R.id.duDes).text = data.spvsdesc
            itemView.findViewById<TextView>(R.id.kehu).text = data.cstmname
            // Name and number are joined by two spaces; a null field prints as the text "null" in
            // a Kotlin string template.
            itemView.findViewById<TextView>(R.id.tvLianxiren).text = "${data.contactname}  ${data.mobile}"
            itemView.findViewById<TextView>(R.id.tvSerType).text = "${data.servicetypedesc}  ${data.prdname}"
            itemView.findViewById<TextView>(R.id.guzhang).text = data.wodesc
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.wostatusdesc
            // Handlers are attached on every bind and capture this bind's data, so a recycled row
            // acts on the record it currently shows.
            itemView.findViewById<LinearLayout>(R.id.orderLy).click {
                OrderDetailActivity.start(itemView.context, data.wouid)
            }
            // Opens the dialer with the contact's number
            itemView.findViewById<LinearLayout>(R.id.lianxiLayout).click {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.mobile))
                // This flag lets the dial screen start even when itemView.context is not an
                // Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                itemView.context.startActivity(intent)
            }
            itemView.findViewById<TextView>(R.id.huifu).click {
                ExigiAnswerActivity.start(itemView.context, data.ouid)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout's XML layout params.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_exigi_wait, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexing arrayList directly stays in range because getItemCount reports arrayList.size.
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

}
