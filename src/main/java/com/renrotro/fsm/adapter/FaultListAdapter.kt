/*
 * Shows fault entries as item_fault_list rows. setData replaces the adapter's copy of the list and
 * redraws all rows. Each bind fills the name, cleaned description, product name and time, loads
 * the fault image with Glide, and makes the whole row open the fault details screen for the
 * entry's ouid.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.KmFaultListObject
import com.renrotro.fsm.ui.activity.fault.FaultDetailsActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig

class FaultListAdapter : RecyclerView.Adapter<FaultListAdapter.ViewHolder>() {
    private var arrayList = ArrayList<KmFaultListObject.DataBean.ResultDTO>()
    fun setData(datas: ArrayList<KmFaultListObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: KmFaultListObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.tvFaultName).text = data.faultname
            // Strips literal escape sequences ("\n", "\t", "\r") from the description text
            if (data.faultdesc.isNullOrEmpty().not())
                itemView.findViewById<TextView>(R.id.tvFaultDes).text = data.faultdesc.replace("\\n", "").replace("\\t", "").replace("\\r", "")
            else
                itemView.findViewById<TextView>(R.id.tvFaultDes).text = ""
            itemView.findViewById<TextView>(R.id.tvPrdName).text = data.prdname
            itemView.findViewById<TextView>(R.id.tvTime).text = data.ctime
            // The image address is plain concatenation of the configured image_address and
            // faultimage with no separator added, so the two must already join into a full
            // address. Loading into the view through Glide replaces any earlier request for that
            // ImageView.
            Glide.with(itemView.context).load(itemView.context.getConfig().image_address + data.faultimage).into(
                this.itemView.findViewById<ImageView>(R.id.image)
            )
            itemView.findViewById<LinearLayout>(R.id.falutRootView).click {
                FaultDetailsActivity.start(itemView.context,data.ouid)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_fault_list, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
