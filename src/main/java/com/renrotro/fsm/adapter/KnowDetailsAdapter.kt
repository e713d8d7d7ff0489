/*
 * Shows knowledge items as RecyclerView rows, each with a name, an icon that cycles with position,
 * collect and like buttons, and a nested list of attached files. Taps on collect and like change
 * nothing here. They pass the row position to the two constructor callbacks. The caller can then
 * edit the list returned by getData, or pass a new one to setData, to redraw. Each ViewHolder
 * creates its nested KnowDocAdapter on its first bind and reuses it on later binds.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.KnowledgeDetailObject
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Both callbacks receive the row position captured when the row was bound, not a live adapter
 * position.
 */
class KnowDetailsAdapter(
    var collectCallBack: (position: Int) -> Unit,
    var greatCallBack: (position: Int) -> Unit
) :
    RecyclerView.Adapter<KnowDetailsAdapter.ViewHolder>() {
    private var arrayList = ArrayList<KnowledgeDetailObject.DataBean.ResultDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_know_details, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position, arrayList[position])
    }

    override fun getItemCount(): Int = arrayList.size


    fun setData(datas: ArrayList<KnowledgeDetailObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }
    /**
     * Returns the backing list itself, not a copy. Changes made through it do not show until the
     * adapter is notified.
     */
    fun getData():ArrayList<KnowledgeDetailObject.DataBean.ResultDTO>{
        return arrayList
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(position: Int, data: KnowledgeDetailObject.DataBean.ResultDTO) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.kwname

            // The icon repeats every three rows. Position 0 gives 1, so know_l. Position 1 gives
            // 2, which falls to else, so know_ls. Position 2 gives 0, so know_zs. Position 3
            // starts the cycle again with know_l.
            when ((position + 1) % 3) {
                0 -> {
                    itemView.findViewById<ImageView>(R.id.imageTitle)
                        .setBackgroundResource(R.mipmap.know_zs)
                }
                1 -> {
                    itemView.findViewById<ImageView>(R.id.imageTitle)
                        .setBackgroundResource(R.mipmap.know_l)
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.imageTitle)
                        .setBackgroundResource(R.mipmap.know_ls)
                }
            }

            // Only an iscollect of exactly 0 shows the unselected style; null or any other value
            // shows as collected.
            if (data.iscollect == null || data.iscollect != 0){
                itemView.findViewById<RelativeLayout>(R.id.collectLy).setBackgroundResource(R.drawable.bg_fault_sc_s)
                itemView.findViewById<ImageView>(R.id.collectImage).setBackgroundResource(R.mipmap.sc_s)
            }else{
                itemView.findViewById<RelativeLayout>(R.id.collectLy).setBackgroundResource(R.drawable.bg_fault_sc_n)
                itemView.findViewById<ImageView>(R.id.collectImage).setBackgroundResource(R.mipmap.sc_n)
            }

            // isgreat follows the same rule: only 0 is drawn as not liked.
            if (data.isgreat == null || data.isgreat != 0){
                itemView.findViewById<RelativeLayout>(R.id.zanLY).setBackgroundResource(R.drawable.bg_fault_sc_s)
                itemView.findViewById<ImageView>(R.id.zanImage).setBackgroundResource(R.mipmap.zan_s)
            }else{
                itemView.findViewById<RelativeLayout>(R.id.zanLY).setBackgroundResource(R.drawable.bg_fault_sc_n)
                itemView.findViewById<ImageView>(R.id.zanImage).setBackgroundResource(R.mipmap.zan_n)
            }

            // Click listeners are reattached on every bind so they capture this bind's position.
            // setData's full refresh rebinds rows, so the positions stay current after the list is
            // replaced.
            itemView.findViewById<RelativeLayout>(R.id.collectLy).click {
                collectCallBack.invoke(position)
            }
            itemView.findViewById<RelativeLayout>(R.id.zanLY).click {
                greatCallBack.invoke(position)
            }

            // The layout manager and spacing decoration are set up once per holder. Adding the 4dp
            // SpaceItemDecoration on every bind would stack the spacing.
            if (knowDocAdapter == null) {
                knowDocAdapter = KnowDocAdapter()
                itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(itemView.context)
                itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                    SpaceItemDecoration(
                        UIUtil.dip2px(
                            itemView.context, 4.0
                        )
                    )
                );
                itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = knowDocAdapter
            }
            if (!data.filelist.isNullOrEmpty()) {
                // filelist was checked just above, so the !! only repeats that check.
                knowDocAdapter?.setData(data.filelist!!)
                itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            } else {
                // The nested adapter keeps its earlier files. It is only hidden, and the next
                // non-empty bind replaces those files.
                itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            }
        }

        /**
         * One nested adapter per holder. It is null until that holder's first bind, and recycled
         * rows reuse it.
         */
        private var knowDocAdapter: KnowDocAdapter? = null
    }
}
