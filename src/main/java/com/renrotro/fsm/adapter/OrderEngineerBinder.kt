/*
 * Shows one ResultDTO as a card with a collapsible list of its service engineers. onBindViewHolder
 * stores the item in the outer holder, whose setData registers the header toggle and attaches a
 * new MyAdapter over engineerlist. MyAdapter's rows show each engineer's name and mobile. Each
 * row's divider is hidden when that row is the last one. The collapsed state is the holder's close
 * flag, which is separate from the item.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO.EngineerlistDTO
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_engineer.view.*
import kotlinx.android.synthetic.main.item_wait_order_engineerinfo.view.*
import me.drakeet.multitype.ItemViewBinder

class OrderEngineerBinder : ItemViewBinder<ResultDTO, OrderEngineerBinder.ViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.item_wait_order_engineerinfo, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ResultDTO) {
        holder.itemData = item
        holder.setData()
    }

    //工程师列表
    private class MyAdapter(var arrayList: ArrayList<EngineerlistDTO>) :
        RecyclerView.Adapter<MyAdapter.ViewHolder>() {
        /**
         * Holds the same list object it was built with, so the row count follows that list's
         * current size.
         */
        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(arrayList, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_engineer, null, false)
            return ViewHolder(view);
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun setData(arrayList: ArrayList<EngineerlistDTO>, position: Int) {
                // Hides the divider only on the final row. With three engineers, positions 0 and 1
                // show the line and position 2 hides it.
                if (position == arrayList.size - 1) {
                    itemView.line.visibility = View.GONE
                } else {
                    itemView.line.visibility = View.VISIBLE
                }
                itemView.enggName.text = arrayList.get(position).name
                itemView.eggePhone.text = arrayList.get(position).mobile
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Starts false and is kept across rebinds, so a reused holder begins with the previous
         * item's toggle state.
         */
        var close = false
        lateinit var itemData: ResultDTO

        fun setData() {
            itemView.titlely.click {
                // Each tap flips close after applying it. With close false, the list is hidden and
                // the close icon is shown, and the next tap shows the list again.
                if (close) {
                    itemView.engiList.visibility = View.VISIBLE
                    itemView.imageClose.setBackgroundResource(R.mipmap.close_no)
                } else {
                    itemView.engiList.visibility = View.GONE
                    itemView.imageClose.setBackgroundResource(R.mipmap.close)
                }
                close = !close
            }

            //服务工程师列表
            if (!itemData.engineerlist.isNullOrEmpty()) {
                // A new adapter and layout manager are created on every bind, so rows always
                // reflect the current item's engineers.
                val myAdapter = MyAdapter(itemData.engineerlist)
                itemView.engiList.layoutManager = LinearLayoutManager(itemView.context)
                itemView.engiList.adapter = myAdapter
            } else {
                // Clearing the adapter keeps a reused holder from still showing the engineers of
                // the item it displayed before.
                itemView.engiList.adapter = null
            }
        }
    }
}
