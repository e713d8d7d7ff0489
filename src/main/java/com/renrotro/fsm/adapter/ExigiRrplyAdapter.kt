/*
 * Lists supervision records in a RecyclerView, each row showing the supervision code, the order
 * code, times, name, descriptions and reply. Tapping the order area of a row opens
 * OrderDetailActivity for the related order. setData copies the caller's list and redraws, and
 * onBindViewHolder fills each row through ViewHolder.setData.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_exigi_wait_reply.view.*

class ExigiRrplyAdapter: RecyclerView.Adapter<ExigiRrplyAdapter.ViewHolder>()  {

    private var arrayList=ArrayList<SuperviseObject.DataBean.ResultBean>()

    @SuppressLint("NotifyDataSetChanged")
    public fun setData(datas:ArrayList<SuperviseObject.DataBean.ResultBean>){
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        public fun setData(data:SuperviseObject.DataBean.ResultBean){
            itemView.apply {
                // All of these text fields are written on each bind, so none of them keeps text
                // from a previously bound record; the two codes are turned into text with
                // toString.
                duDanhao.text=data.spvscode.toString()
                orderCode.text=data.wocode.toString()
                time.text=data.spvstime
                duName.text=data.name
                duDes.text=data.spvsdesc
                huiTime.text=data.replytime
                huiDes.text=data.replydesc


                orderLY.click {
                    // The order opens by wouid, not by the wocode shown in the row.
                    OrderDetailActivity.start(itemView.context,data.wouid)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_exigi_wait_reply,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=arrayList[position]
        holder.setData(data)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
