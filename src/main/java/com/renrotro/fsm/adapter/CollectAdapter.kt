/*
 * Shows a user's collected items in a RecyclerView, each row marked by its linktype as a fault or
 * a knowledge entry and opening the matching details screen when tapped. Callers pass a list to
 * setData, which copies it into the adapter's own list and redraws. onBindViewHolder then hands
 * each entry to ViewHolder.setData, which fills the row.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppUserCollectObject
import com.renrotro.fsm.ui.activity.fault.FaultDetailsActivity
import com.renrotro.fsm.ui.activity.know.KnowDetilsActivity
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_collect.view.*

class CollectAdapter: RecyclerView.Adapter<CollectAdapter.ViewHolder>() {

    // Adapter-owned copy of the rows; getItemCount and onBindViewHolder read only from it.
    private var arrayList=ArrayList<AppUserCollectObject.DataBean.ResultDTO>()

    @SuppressLint("NotifyDataSetChanged")
    public fun setData(datas:ArrayList<AppUserCollectObject.DataBean.ResultDTO>){
        // Clearing before adding replaces the rows instead of appending, and an empty input leaves
        // the list empty.
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView :View):RecyclerView.ViewHolder(itemView){

        @SuppressLint("SetTextI18n")
        public fun setData(data:AppUserCollectObject.DataBean.ResultDTO){
            itemView.apply {
                // Only linktype 1 takes the first branch; any other value, such as 0 or 2, is
                // shown as knowledge and opens KnowDetilsActivity.startCollect.
                when(data.linktype){
                    1->{
                        // Both branches set the same two images and the label text, so a recycled
                        // row does not keep the icons or label of the other type.
                        imageTitle.setBackgroundResource(R.mipmap.collect_title_gz)
                        tvTitl.text="故障"
                        imagetitle.setBackgroundResource(R.mipmap.collect_gz)

                        collectRootView.click {
                            FaultDetailsActivity.start(itemView.context,data.ouid)
                        }
                    }
                    else ->{
                        imageTitle.setBackgroundResource(R.mipmap.collect_title_zs)
                        tvTitl.text="知识"

                        imagetitle.setBackgroundResource(R.mipmap.collect_zs)

                        collectRootView.click {
                            KnowDetilsActivity.startCollect(itemView.context,data.linkname,data.ouid)
                        }
                    }
                }

                // These are set outside the when, so both row types fill the time and name fields
                // the same way.
                tvTieme.text=data.linktime
                tvName.text=data.linkname

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_collect,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=arrayList[position]
        holder.setData(data)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
