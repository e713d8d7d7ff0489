/*
 * Binds a fault-info row in a multitype RecyclerView list. onCreateViewHolder inflates the row,
 * and onBindViewHolder stores the item in the holder and calls setData to fill it. setData shows
 * or hides the description text and the photo grid depending on whether the item has data,
 * building the grid's adapter only once per holder. A tap on the title row collapses or expands
 * the fault section, tracked by a per-holder flag.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.item_wait_order_faultinfo.view.*

import me.drakeet.multitype.ItemViewBinder

class OrderFaultInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderFaultInfoBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO

        /**
         * Collapse state of this holder's row, where false means the section is expanded. setData
         * never resets it, so it carries over when the holder is rebound to another item.
         */
        var close = false
        fun setData(){
            itemView.run {
                if(itemData.wodesc.isNullOrEmpty()){
                    tvMiaosu.visibility = View.GONE
                }else{
                    tvMiaosu.visibility = View.VISIBLE
                    tvMiaosu.text = itemData.wodesc
                }

                // Setup runs only on the holder's first bind. RecyclerView keeps every decoration
                // added to it, so adding SpaceItemDecoration on each rebind would stack the
                // spacing.
                if (photoAdapter==null) {
                    photoList.layoutManager = GridLayoutManager(context, 3)
                    val itemDecoration: RecyclerView.ItemDecoration =
                        SpaceItemDecoration(15)
                    photoList.addItemDecoration(itemDecoration);
                    photoAdapter = OrderPhotoAdapter()
                    photoList.adapter = photoAdapter
                }
                // The `!!` relies on this null-or-empty check. An empty or missing list hides the
                // grid and leaves the photo adapter untouched.
                if(!itemData.imagelist4.isNullOrEmpty()){
                    photoList.visibility = View.VISIBLE
                    photoAdapter!!.setData(itemData.imagelist4!!)
                }else{
                    photoList.visibility = View.GONE
                }
                // Example: with close false, a tap hides faulLY and shows the close icon, then
                // close becomes true so the next tap reverses both. The handler is passed to click
                // again on every bind.
                titleLy.click {
                    if(!close){
                        faulLY.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    }else{
                        faulLY.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }
            }
        }

        private var photoAdapter: OrderPhotoAdapter? = null

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.item_wait_order_faultinfo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // itemData is lateinit, so it must be assigned before setData reads it.
        holder.itemData =item
        holder.setData()
    }
}
