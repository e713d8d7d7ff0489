/*
 * Shows a list of customers as cards and opens a customer's service records, addresses or products
 * when the matching part of the card is tapped. The host replaces the whole list with setData,
 * which redraws every row. onBindViewHolder passes one entry to its holder. The holder sets the
 * card style from ctype, fills the title and a summary line, and wires three tap targets, each
 * starting its screen with that customer's ouid.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppCustomerAllObject
import com.renrotro.fsm.ui.activity.client.AddressListActivity
import com.renrotro.fsm.ui.activity.client.ClientProductListActivity
import com.renrotro.fsm.ui.activity.client.ServeRecordListActivity
import com.renrotro.fsm.util.click

class ClientListAdapter :RecyclerView.Adapter<ClientListAdapter.ViewHolder>() {
    private val arrayList = arrayListOf<AppCustomerAllObject.DataBean.ResultDTO>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: AppCustomerAllObject.DataBean.ResultDTO) {
            itemView.apply {
                // ctype 1 and ctype 2 each choose a matching set of backgrounds for the card, the
                // title bar and the title icon. No other value changes these backgrounds.
                if (data.ctype == 1) {
                    findViewById<LinearLayout>(R.id.rootViewBg).setBackgroundResource(R.mipmap.bg_qy)

                    findViewById<RelativeLayout>(R.id.titleLY).setBackgroundResource(R.drawable.bg_qy_title)
                    findViewById<ImageView>(R.id.titleImage).setBackgroundResource(R.mipmap.qy_title)

                } else if (data.ctype == 2) {

                    findViewById<LinearLayout>(R.id.rootViewBg).setBackgroundResource(R.mipmap.bg_gr)

                    findViewById<RelativeLayout>(R.id.titleLY).setBackgroundResource(R.drawable.bg_gr_title)
                    findViewById<ImageView>(R.id.titleImage).setBackgroundResource(R.mipmap.gr_title)

                }
                findViewById<TextView>(R.id.tvTitle).text = data.cstmname
                // Adds the class name and its separator only when it is present, so a null or
                // empty classname leaves no empty segment. For classname "A" this gives "A  |  ".
                val classname = if (data.classname == null || data.classname!!.isEmpty())"" else data.classname + "  |  "
                // Joins code, settle type, the optional class name and industry with "  |  ". For
                // example, this gives "C1  |  Cash  |  A  |  Retail", or "C1  |  Cash  |  Retail"
                // when there is no class name.
                findViewById<TextView>(R.id.tvContent).setText(data.ccode + "  |  " +data.settletypedesc + "  |  " + classname +data.industrydesc)


                click(findViewById(R.id.tvService)) {
                    ServeRecordListActivity.start(context, data.ouid)
                }
                click(findViewById(R.id.tvAddress)) {
                    AddressListActivity.start(context,data.ouid)
                }

                click(findViewById(R.id.productLy)) {

                    ClientProductListActivity.start(context,data.ouid)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_client_list,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    /**
     * Copies the given entries into the adapter's own list, replacing what it held, then redraws
     * all rows.
     */
    fun setData(datas:ArrayList<AppCustomerAllObject.DataBean.ResultDTO>){
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
}
