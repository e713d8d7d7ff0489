/*
 * Lists app version entries in a RecyclerView, each row showing a title built from the app name
 * and version number, the release time and the update description. setData replaces the adapter's
 * copy of the list and refreshes all rows, and binding reads from that copy by position.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppVersionObject
import com.renrotro.fsm.util.TimeUtil

class ReferalAdapter : RecyclerView.Adapter<ReferalAdapter.ViewHolder>() {
    private val arrayList = ArrayList<AppVersionObject.DataBean.ResultDTO>()
    fun setData(datas: ArrayList<AppVersionObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_refera, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList.get(position))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: AppVersionObject.DataBean.ResultDTO) {
            // The title joins the app name, a space, verno and the fixed suffix meaning "main
            // updates", so verno 2.1 gives the app name followed by "2.1 主要更新".
            itemView.findViewById<TextView>(R.id.title).text =
                itemView.context.getString(R.string.app_name) + " " + data.verno + " 主要更新"
            // vertime is turned into a long stamp by dateToStampLong and then formatted for
            // display by stamp2Data.
            itemView.findViewById<TextView>(R.id.tvTime).text =
                TimeUtil.stamp2Data(TimeUtil.dateToStampLong(data.vertime))
            itemView.findViewById<TextView>(R.id.tvContent).text =
                data.anverdesc
        }

    }
}
