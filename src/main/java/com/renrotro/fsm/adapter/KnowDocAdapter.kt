/*
 * Shows knowledge-document file entries in a RecyclerView: each row gets a time, a file name with
 * its suffix, and an icon picked by that suffix, and tapping the row opens the file. setData
 * replaces the whole backing list and rebinds every row. onBindViewHolder passes each entry to the
 * holder's setDat, which fills the views and attaches the tap handler. A tap sends an ACTION_VIEW
 * intent whose URI is the configured image_address joined to the entry's fullpath, so the system
 * picks the app that opens it.
 */
package com.renrotro.fsm.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.KnowledgeDetailObject.DataBean.ResultDTO.FilelistDTO
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig

class KnowDocAdapter : RecyclerView.Adapter<KnowDocAdapter.ViewHolder>() {
    /**
     * The adapter keeps its own list and copies entries into it, so later edits to the caller's
     * list change no rows until setData runs again.
     */
    private val arrayList = ArrayList<FilelistDTO>()

    /**
     * Replaces rather than appends: calling it with 3 entries after 5 leaves 3 rows.
     */
    fun setData(datas: ArrayList<FilelistDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_doc_konw, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDat(arrayList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setDat(data: FilelistDTO) {
            itemView.findViewById<TextView>(R.id.tvTime).text = data.ctime
            // Name and suffix are joined with a dot, e.g. "report" and "pdf" give "report.pdf".
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.filename + "." + data.filesuffix
            // Matching is an exact, case-sensitive string comparison, so "doc" and "docx" share
            // one icon while "PDF" falls through to else.
            when (data.filesuffix) {
                "doc" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.doc)
                }
                "jpg" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.jpg)
                }
                "mp4" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.mp4)
                }
                "pdf" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.dpf)
                }
                "png" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.png)
                }
                "ppt" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.ppt)
                }
                "txt" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.txt)
                }
                "docx" -> {
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.mipmap.doc)
                }
                else -> {
                    // Resource 0 clears the background, so a recycled row does not keep the icon
                    // of the entry it showed before.
                    itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(0)
                }
            }

            itemView.findViewById<LinearLayout>(R.id.docRoortView).click {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The two strings are joined as they are, with no separator added, so any slash
                // between them must already be in the stored values.
                val uri: Uri = Uri.parse(itemView.context.getConfig().image_address + data.fullpath)
                intent.data = uri
                itemView.context.startActivity(intent)
            }
        }
    }
}
