/*
 * Shows a bottom popup with a vertical list of text options. A tap on an option reports its row
 * index through calllBack and closes the popup, while the cancel view only closes it. The
 * isShangbao flag decides whether a third option joins the list, so the range of indexes the
 * caller must handle depends on the flag passed at construction.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.core.BottomPopupView

import net.lucode.hackware.magicindicator.buildins.UIUtil

class PohtoSelectView (var isShangbao:Boolean,context: Context,val calllBack:(Int)->Unit): BottomPopupView (context) {


    override fun onCreate() {
        super. onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Converts 1 dp to pixels for the row spacing, so the gap keeps the same physical size on
        // every screen density.
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(context,1.0)))

        // Row order fixes the indexes sent to calllBack: 0 is "拍照" and 1 is "从相册选择" in both cases,
        // and only when isShangbao is true can 2 ("视频") be reported.
        var arrayListOf = if (isShangbao) arrayListOf("拍照","从相册选择","视频")else arrayListOf("拍照","从相册选择")
        val adapter = Adapter(arrayListOf)
        recyclerView.adapter = adapter


        val cancle = findViewById<TextView>(R.id.cancle)
        cancle.click {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_photo_select
    }

    inner class Adapter(var arrayList: ArrayList<String>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_select, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.setData(arrayList[position],position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun setData( string: String,position:Int) {

                val textView = itemView.findViewById<TextView>(R.id.tv_text)

                textView.setText(string)

                // Both branches set the divider because row views are recycled, so a reused row
                // must get VISIBLE back after it was hidden as the last row. For example, with
                // three items only position 2 hides its line.
                if (position == arrayList.size-1){
                    itemView.findViewById<View>(R.id.lineView).visibility = View.GONE
                }else{
                    itemView.findViewById<View>(R.id.lineView).visibility = View.VISIBLE
                }


                // The bound position is the adapter index passed to calllBack, and the callback
                // runs before the popup is dismissed.
                textView.click {
                    calllBack.invoke(position)
                    dismiss()
                }

            }
        }

    }

}
