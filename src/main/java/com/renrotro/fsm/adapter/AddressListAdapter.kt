/*
 * Shows a list of customer addresses, each with its text and a default marker, and lets the user
 * pick one address as the default. The host fills the list through setData, which replaces the
 * contents and redraws. Binding hands the whole list and a position to each holder. Tapping a
 * row's marker sets isdefault to 1 on that entry and 0 on every other, reports that row's ouid
 * through callBack, then redraws all rows.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppCustomerAddressListObject
import com.renrotro.fsm.util.click

class AddressListAdapter( var callBack: (ouid: String) -> Unit):RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
    /**
     * Holds the same entry objects that were passed to setData, so isdefault changes made here
     * also show in the caller's objects.
     */
    private val arrayList = arrayListOf<AppCustomerAddressListObject.DataBean.ResultDTO>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(datas:ArrayList<AppCustomerAddressListObject.DataBean.ResultDTO>, position: Int){
            itemView.apply {
                findViewById<TextView>(R.id.tvAddress).setText(datas[position].adaddress)

                // Any isdefault other than 1, including 0, gets the not-default icon and label.
                if (datas[position].isdefault != 1){
                    findViewById<ImageView>(R.id.imageMoren).setBackgroundResource(R.mipmap.address_moren_no)
                    findViewById<TextView>(R.id.tvmoren).text = "设为默认地址"
                }else{
                    findViewById<ImageView>(R.id.imageMoren).setBackgroundResource(R.mipmap.address_moren)
                    findViewById<TextView>(R.id.tvmoren).text = "已为默认地址"
                }
                click(findViewById(R.id.morenLy)){

                    // Only the tapped address stays marked as default
                    datas.forEachIndexed { index, dto ->
                        if (index == position) dto.isdefault = 1 else dto.isdefault = 0
                    }
                    callBack.invoke(datas[position].ouid)

                    // Redraws every row, because the row that was the default before must lose its
                    // marker too.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_address_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.setData(arrayList,position)
    }

    fun setData(datas:ArrayList<AppCustomerAddressListObject.DataBean.ResultDTO>){
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount() = arrayList.size
}
