/*
 * Supplies page views for a com.youth.banner carousel. Each page inflates item_banner, and binding
 * calls the holder's onBind, which takes no BannerBean, so each page shows only what the layout
 * itself holds.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter

class LaunchAdapter(data: ArrayList<BannerBean>) :
    BannerAdapter<BannerBean, LaunchAdapter.BannerViewHodlder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHodlder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHodlder(inflate)
    }

    override fun onBindView(holder: BannerViewHodlder, data: BannerBean, position: Int, size: Int) {
        holder.onBind()
    }

    class BannerViewHodlder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind() {

        }
    }
}
