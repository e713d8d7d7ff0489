/*
 * Shows one work order result as a collapsible card with two photo grids and service notes, inside
 * a multitype RecyclerView list. onBindViewHolder stores the item on the holder and then calls
 * setData. setData wires the collapse toggle, sets up each grid with its own OrderPhotoAdapter the
 * first time, and shows or hides each grid and the notes depending on whether the item has data
 * for them.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration

import me.drakeet.multitype.ItemViewBinder

class OrderAppearInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderAppearInfoBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_order_appear_info, parent, false)
        return ViewHolder(view)
    }

    /**
     * The item must be stored before setData runs, because setData reads the lateinit itemData and
     * would throw if it were unset.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: AppWoRefreshCurrentObject.DataBean.ResultDTO)
    {
        holder.itemData=item
        holder.setData()
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        lateinit var itemData:AppWoRefreshCurrentObject.DataBean.ResultDTO
        /**
         * Collapse state of this holder, not of the item; false means the content is expanded.
         */
        var close:Boolean=false
        fun setData(){
            // Tapping the title collapses or expands the content section
            itemView.findViewById<LinearLayout>(R.id.titleLy).click{
                // Starting from false, the first tap hides the layout, shows the close icon and
                // sets the flag to true; the next tap shows the layout again with the close_no
                // icon.
                if (!close){
                    itemView.findViewById<LinearLayout>(R.id.layout).visibility=View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)
                }else{
                    itemView.findViewById<LinearLayout>(R.id.layout).visibility=View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close=!close
            }
            // Runs only on the first bind of this holder, so the three-column layout and the
            // spacing decoration are not added again on later binds, where extra decorations would
            // stack more spacing.
            if (photoAdapter==null){
                itemView.findViewById<RecyclerView>(R.id.photoListGuzhang).layoutManager=GridLayoutManager(itemView!!.context,3)
                val spaceItemDecoration=SpaceItemDecoration(15)
                itemView.findViewById<RecyclerView>(R.id.photoListGuzhang).addItemDecoration(spaceItemDecoration)
                photoAdapter= OrderPhotoAdapter()
                itemView.findViewById<RecyclerView>(R.id.photoListGuzhang).adapter= photoAdapter
            }
            // When imagelist2 is null or empty, the grid is hidden and its adapter keeps the data
            // it last received.
            if (!itemData.imagelist2.isNullOrEmpty()){
                itemView.findViewById<RecyclerView>(R.id.photoListGuzhang).visibility=View.VISIBLE
                photoAdapter!!.setData(itemData.imagelist2)
            }else{
                itemView.findViewById<RecyclerView>(R.id.photoListGuzhang).visibility=View.GONE

            }
            if (xiufuphotoAdapter==null){
                itemView.findViewById<RecyclerView>(R.id.photoListXiuFu).layoutManager=GridLayoutManager(itemView!!.context,3)
                val spaceItemDecoration=SpaceItemDecoration(15)
                itemView.findViewById<RecyclerView>(R.id.photoListXiuFu).addItemDecoration(spaceItemDecoration)
                xiufuphotoAdapter= OrderPhotoAdapter()
                itemView.findViewById<RecyclerView>(R.id.photoListXiuFu).adapter= xiufuphotoAdapter
            }
            if (!itemData.imagelist3.isNullOrEmpty()){
                itemView.findViewById<RecyclerView>(R.id.photoListXiuFu).visibility=View.VISIBLE
                xiufuphotoAdapter!!.setData(itemData.imagelist3)
            }else{
                itemView.findViewById<RecyclerView>(R.id.photoListXiuFu).visibility=View.GONE

            }
            // Notes are set only when present; otherwise the view is hidden and keeps its old
            // text.
            if (!itemData.servicenotes.isNullOrEmpty()){
                itemView.findViewById<TextView>(R.id.shuoming).text=itemData.servicenotes
                itemView.findViewById<TextView>(R.id.shuoming).visibility=View.VISIBLE
            }else{
                itemView.findViewById<TextView>(R.id.shuoming).visibility=View.GONE

            }
        }

        /**
         * Starts null, is created by the first setData call, and is then reused for every later
         * item this holder shows.
         */
        private var photoAdapter: OrderPhotoAdapter?=null
        private var xiufuphotoAdapter: OrderPhotoAdapter?=null



    }


}
