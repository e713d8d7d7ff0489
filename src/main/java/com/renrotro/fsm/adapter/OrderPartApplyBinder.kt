/*
 * Shows one work-order result as a card whose title row collapses or expands a nested list of its
 * part applications. onBindViewHolder stores the item on the holder and then calls setData.
 * setData wires the title tap, creates the nested RecyclerView's layout manager and MyAdapter on
 * first use, and passes that item's part-application list to it. MyAdapter keeps its own list,
 * which setData replaces whole before redrawing every row with notifyDataSetChanged.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click

import me.drakeet.multitype.ItemViewBinder

class OrderPartApplyBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderPartApplyBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        return ViewHolder(inflater.inflate(R.layout.item_wait_order_apply, parent, false))
    }

    /**
     * itemData must be assigned before setData, because setData reads the lateinit property;
     * calling them in the other order would throw on a holder's first bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        holder.itemData = item
        holder.setData()
    }

    /**
     * Flat adapter for the nested parts rows; one instance lives in each outer ViewHolder and is
     * fed again on every bind.
     */
    private class MyAdapter : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        private var arrayList = ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartsapplistDTO>()

        /**
         * addAll puts the elements into the adapter's own list, so later changes to the passed
         * list don't reach the rows until setData is called again; an empty argument leaves zero
         * rows.
         */
        fun setData(datas: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartsapplistDTO>) {
            arrayList.clear()
            arrayList.addAll(datas)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_part_apply_bind, null, false)
            return MyViewHolder(inflate)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setData(arrayList, position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @SuppressLint("SetTextI18n")
            fun setData(arrayList: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartsapplistDTO>, position: Int) {
                val dto = arrayList[position]
                itemView.findViewById<TextView>(R.id.tvbianme).text = dto.getPartscode()
                itemView.findViewById<TextView>(R.id.tvName).text = dto.getPartsname()
                // A null or empty spec clears the TextView's text.
                if (dto.getPartsspecs() != null && dto.getPartsspecs().isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvguige).text = dto.getPartsspecs()
                } else {
                    itemView.findViewById<TextView>(R.id.tvguige).text = ""
                }
                itemView.findViewById<TextView>(R.id.tvShuliang).text = dto.getPartscount().toInt().toString()
                itemView.findViewById<TextView>(R.id.tvzt).text = dto.getStatusdesc()
            }
        }
    }

    /**
     * Holds the collapse flag and the nested adapter across rebinds; both belong to the holder,
     * not to itemData.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        private var myAdapter: MyAdapter? = null
        /**
         * false means the parts list is showing, so the first tap hides it.
         */
        var close = false

        @SuppressLint("SetTextI18n")
        fun setData() {
            // The tap reads close before flipping it: with close false the list goes GONE with the
            // close icon and close becomes true; the next tap makes the list VISIBLE with close_no
            // and sets close back to false.
            itemView.findViewById<LinearLayout>(R.id.titleLy).click {
                if (!close) {
                    itemView.findViewById<RecyclerView>(R.id.partapplyList).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)
                } else {
                    itemView.findViewById<RecyclerView>(R.id.partapplyList).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close = !close//开关切换
            }

            // The layout manager and adapter are created only once per holder; later binds reuse
            // them and swap only the data.
            if (myAdapter == null) {
                itemView.findViewById<RecyclerView>(R.id.partapplyList).layoutManager = LinearLayoutManager(itemView.context)
                myAdapter = MyAdapter()
                itemView.findViewById<RecyclerView>(R.id.partapplyList).adapter = myAdapter
            }
            // A null or empty list clears the rows the adapter already has.
            if (itemData.getPartsapplist() != null && itemData.getPartsapplist().isNotEmpty()) {
                // The !! holds because the block above assigns myAdapter whenever it is null.
                myAdapter!!.setData(itemData.getPartsapplist())
            } else {
                myAdapter!!.setData(ArrayList())
            }
        }
    }
}
