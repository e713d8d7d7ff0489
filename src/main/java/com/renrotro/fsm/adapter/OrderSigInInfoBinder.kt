/*
 * Shows an order's sign-in photos as a collapsible three-column grid inside a multitype
 * RecyclerView list. The binder inflates the row and passes the data object to the holder. The
 * holder wires the header tap that hides or shows the grid, and it builds the grid's layout
 * manager, spacing and OrderPhotoAdapter once per holder. It then feeds the adapter the item's
 * imagelist1. itemData must be assigned before setData runs.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration

import me.drakeet.multitype.ItemViewBinder

/**
 * 签到验现相关信息
 */
class OrderSigInInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderSigInInfoBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.item_order_sigin_info, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: AppWoRefreshCurrentObject.DataBean.ResultDTO
    ) {
        holder.itemData = item
        holder.setData()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        var close = false
        /**
         * Created on this holder's first setData call and reused on every later bind.
         */
        private var photoAdapter: com.renrotro.fsm.adapter.OrderPhotoAdapter? = null

        fun setData() {
            // While close is false, a tap hides the photo grid and shows the close icon; the next
            // tap restores both, and the flag flips each time.
            itemView.findViewById<LinearLayout>(R.id.titleLy).click {
                if (!close) {
                    itemView.findViewById<RecyclerView>(R.id.photoList).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)

                } else {
                    itemView.findViewById<RecyclerView>(R.id.photoList).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                close = !close
            }

            // Guarding on the adapter keeps the layout manager and the 15-spacing decoration from
            // being set again, so decorations do not stack up on each rebind.
            if (photoAdapter == null) {
                itemView.findViewById<RecyclerView>(R.id.photoList).layoutManager =
                    GridLayoutManager(itemView.context, 3)
                val decoration = SpaceItemDecoration(15)
                itemView.findViewById<RecyclerView>(R.id.photoList).addItemDecoration(decoration)
                photoAdapter = OrderPhotoAdapter()
                itemView.findViewById<RecyclerView>(R.id.photoList).adapter = photoAdapter
            }
            if (!itemData.imagelist1.isNullOrEmpty()) {
                // photoAdapter is non-null here because the block above assigns it. A null or
                // empty list skips this call, and the adapter keeps what it was last given.
                photoAdapter!!.setData(itemData.imagelist1!!)
            }
        }

    }
}
