/*
 * Shows a two-level list in which each outer row is a product with an image and a name, and holds
 * a nested vertical list of its knowledge classes with their counts. The outer setData replaces
 * all rows. Binding loads the image with Glide from image_address plus prdimage and makes an image
 * tap open KnowDetilsActivity with the product's ouid and name. Each outer holder builds one
 * MyAdapter and reuses it, resetting its ouid and class list on every bind. Inner row taps open
 * the same activity with that ouid plus the class name and class value.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.KmKnowledgeListObject.DataBean.ResultDTO
import com.renrotro.fsm.bean.KmKnowledgeListObject.DataBean.ResultDTO.KwclasslistDTO
import com.renrotro.fsm.ui.activity.know.KnowDetilsActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig

class KnowledgListAdapter : RecyclerView.Adapter<KnowledgListAdapter.ViewHolder>() {
    private val arrayList = ArrayList<ResultDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_know_list, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    fun setData(datas: ArrayList<ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Built on the first bind only, so the nested list's layout manager and adapter are set
         * once per holder and kept across recycling.
         */
        private var myAdapter: MyAdapter? = null
        fun setData(data: ResultDTO) {
            Glide.with(itemView.context).load(itemView.context.getConfig().image_address + data.prdimage).into(itemView.findViewById<ImageView>(R.id.kmImage))
            itemView.findViewById<TextView>(R.id.tvTitle).text=data.prdname
            itemView.findViewById<ImageView>(R.id.kmImage).click {
                // Passes an empty fourth argument, where an inner class row passes its kwclass
                // value.
                KnowDetilsActivity.start(itemView.context,data.ouid,data.prdname,"")
            }
            if (myAdapter == null) {
                // The ouid given here only matters until it is reassigned just below on this and
                // every later bind.
                myAdapter = MyAdapter(data.ouid)
                itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(itemView.context)
                itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = myAdapter
            }
            // a recycled holder keeps its adapter, so point it at the current item
            myAdapter!!.ouid = data.ouid
            // A non-empty class list is passed to the nested adapter; otherwise it is cleared.
            if (data.kwclasslist != null && !data.kwclasslist.isEmpty()) {
                myAdapter!!.setData(data.kwclasslist)
            } else {
                myAdapter!!.setData(ArrayList())
            }
        }

    }

    /**
     * A nested class, not an inner one, so it cannot read the outer holder's data; the outer
     * holder sets ouid through this mutable property instead.
     */
    class MyAdapter(var ouid: String):RecyclerView.Adapter<MyAdapter.MyViewHolder>(){
        private val arrayList = ArrayList<KwclasslistDTO>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_know_list_xm, parent, false)
            return MyViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setData(arrayList[position])
        }

        fun setData(datas:ArrayList<KwclasslistDTO>){
            arrayList.clear()
            arrayList.addAll(datas)
            notifyDataSetChanged()
        }

        inner class MyViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
            fun setData(data:KwclasslistDTO){
                // Label is the class name followed by its count in brackets, e.g. "Manuals (4)".
                itemView.findViewById<TextView>(R.id.tvTitle1).text=data.kwclassname+" ("+data.kwcount+")"
                itemView.findViewById<LinearLayout>(R.id.rootView11).click {
                    // ouid is read when the row is tapped, not when it is bound, so it reflects
                    // the latest value set by the outer holder.
                    KnowDetilsActivity.start(itemView.context,ouid,data.kwclassname,data.kwclass)
                }
            }
        }
    }
}
