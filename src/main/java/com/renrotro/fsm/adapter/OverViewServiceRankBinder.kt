/*
 * Binds an overview result to a card that holds its own nested list of engineer rankings. The
 * outer binder stores each ResultDTO on its holder and calls setData, which attaches one
 * RankAdapter per holder and feeds it the wocountsort entries. RankAdapter keeps its own copy of
 * those entries. For each row it draws a striped background, a medal image for the first three
 * places or a place number for the rest, a circle-cropped head image, and the engineer's name and
 * count.
 */
package com.renrotro.fsm.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.OverViewObject
import com.renrotro.fsm.util.getConfig

import kotlinx.android.synthetic.main.item_overview_rank.view.*
import kotlinx.android.synthetic.main.item_rank.view.*

import me.drakeet.multitype.ItemViewBinder

class OverViewServiceRankBinder : ItemViewBinder<OverViewObject.DataBean.ResultDTO, OverViewServiceRankBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_overview_rank, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OverViewObject.DataBean.ResultDTO) {
        // itemData is lateinit, so it must be assigned before setData runs; otherwise reading it
        // there would throw.
        holder.itemData =item
        holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created at most once per holder and kept across rebinds, so a recycled card reuses its
         * inner adapter and only swaps the data.
         */
        private var rankAdapter: RankAdapter?=null
        lateinit var itemData: OverViewObject.DataBean.ResultDTO

        fun setData(){
            // A fresh layout manager is assigned on every bind, while the adapter is attached only
            // the first time.
            itemView.rankRecycleView.layoutManager = LinearLayoutManager(itemView.context)
            if (rankAdapter == null) {
                rankAdapter = RankAdapter()
                itemView.rankRecycleView.adapter = rankAdapter
            }
            // A null or empty list clears the inner adapter.
            if (itemData.wocountsort != null && itemData.wocountsort!!.isNotEmpty()){
                rankAdapter!!.setData(itemData.wocountsort!!)
            } else {
                rankAdapter!!.setData(ArrayList())
            }
        }
    }

    private class RankAdapter : RecyclerView.Adapter<RankAdapter.ViewHolder>() {
        private var arrayList = ArrayList<OverViewObject.DataBean.ResultDTO.WocountsortDTO>()

        /**
         * The entries are copied into this adapter's own list, so later changes to the caller's
         * list do not show until setData is called again.
         */
        fun setData(datas: ArrayList<OverViewObject.DataBean.ResultDTO.WocountsortDTO>) {
            arrayList.clear()
            arrayList.addAll(datas)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = arrayList[position]
            holder.setData(data, position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun setData(data: OverViewObject.DataBean.ResultDTO.WocountsortDTO, position: Int) {

                // Even positions (0, 2, 4…) get the grey stripe and odd ones white, counting from
                // the first row.
                if (position%2==0){
                    itemView.rankView.setBackgroundColor(Color.parseColor("#F7F7F7"))
                } else{
                    itemView.rankView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

                // Every other branch hides the medal, so a recycled row that showed one earlier
                // does not keep it.
                when (position) {
                    0 -> {
                        itemView.imageRank.visibility=View.VISIBLE
                        itemView.imageRank.setBackgroundResource(R.mipmap.rank1)
                    }
                    1 -> {
                        itemView.imageRank.visibility=View.VISIBLE
                        itemView.imageRank.setBackgroundResource(R.mipmap.rank2)
                    }
                    2 -> {
                        itemView.imageRank.visibility=View.VISIBLE
                        itemView.imageRank.setBackgroundResource(R.mipmap.rank3)
                    }
                    else -> {
                        itemView.imageRank.visibility=View.GONE
                    }
                }

                // Places one to three rely on the medal image and show no text; from the fourth
                // row on, the label is position plus one, so position 3 shows "4".
                if(position>2){
                    itemView.tvRank.text=(position+1).toString()
                } else {
                    itemView.tvRank.text=""
                }
                // The image URL is the configured image address followed by headimage, shown with
                // a circle crop.
                Glide.with(itemView).load(itemView.context.getConfig().image_address+data.headimage).apply(RequestOptions.bitmapTransform(CircleCrop())).into(itemView.imageHead)
                itemView.tvName.text=data.engineername
                itemView.tvNum.text=data.wocount.toInt().toString()

            }
        }
    }
}
