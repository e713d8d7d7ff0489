/*
 * Lists the files attached to a knowledge entry, each row showing the name with its suffix, a
 * time, and an icon chosen from the suffix. setData copies the caller's list into the adapter and
 * redraws. onBindViewHolder hands each file to ViewHolder.setDat, which fills the row and sets a
 * tap that opens DocDetailsActivity with the file's full address.
 */
package com.renrotro.fsm.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppKmKnowledgeDetailObject
import com.renrotro.fsm.ui.activity.fault.DocDetailsActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import kotlinx.android.synthetic.main.item_doc.view.*

class DocAdapter :RecyclerView.Adapter<DocAdapter.ViewHolder>() {

    private var arrayList=ArrayList<AppKmKnowledgeDetailObject.DataBean.ResultDTO.FilelistDTO>()

    @SuppressLint("NotifyDataSetChanged")
    public fun setData(datas:ArrayList<AppKmKnowledgeDetailObject.DataBean.ResultDTO.FilelistDTO>){
        // Clearing first replaces the earlier rows, and an empty list leaves nothing shown.
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        public fun setDat(data:AppKmKnowledgeDetailObject.DataBean.ResultDTO.FilelistDTO){
            itemView.apply {
                tvTime.text=data.ctime
                // For filename report and filesuffix pdf the title reads report.pdf, because the
                // dot is always inserted between the two.
                tvTitle.text=data.filename+"."+data.filesuffix

                // Matching is exact string equality, so a suffix such as PDF or pptx matches no
                // branch and gets the other icon; doc and docx share one icon.
                when(data.filesuffix){
                    "txt"->{
                        image.setBackgroundResource(R.mipmap.txt)
                    }
                    "doc","docx"->{
                        image.setBackgroundResource(R.mipmap.doc)
                    }
                    "pdf"->{
                        image.setBackgroundResource(R.mipmap.dpf)
                    }
                    "ppt"->{
                        image.setBackgroundResource(R.mipmap.ppt)
                    }
                    "png"->{
                        image.setBackgroundResource(R.mipmap.png)
                    }
                    "jpg"->{
                        image.setBackgroundResource(R.mipmap.jpg)
                    }
                    "mp4"->{
                        image.setBackgroundResource(R.mipmap.mp4)
                    }
                    else->{
                        image.setBackgroundResource(R.mipmap.other)
                    }
                }

                docRoortView.click {
                    // The address is built when the row is tapped, not when it is bound, from the
                    // configured image_address plus fullpath by plain concatenation. For example,
                    // A/ and b.pdf give A/b.pdf, with no separator added.
                    val url= getConfig(itemView.context).image_address+data.fullpath
                    DocDetailsActivity.start(itemView.context,url)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false uses the parent's layout params but leaves attaching
        // the view to RecyclerView.
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_doc,parent,false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=arrayList[position]

        holder.setDat(data)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
