/*
 * Shows a bottom popup for picking one reminder option from a fixed list of nine titled Beans,
 * each paired with an integer type. The row whose title equals titleStr shows a check image, and
 * tapping a row moves the selection. The confirm view (next11) passes selectBean to calllBack and
 * closes the popup, while cancel closes it without a callback. selectBean and titleStr are state
 * shared between the popup and its adapter rows, and the adapter updates them during binding and
 * on taps.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * 日程 提醒选择 自定义
 *
 */
class SchedulAlertSelectView(context: Context,var titleStr:String, val calllBack:(Bean)->Unit): BottomPopupView (context) {
    override fun onCreate() {
        super. onCreate()

        val alertRecycle = findViewById<RecyclerView>(R.id.alertRecycle)
        alertRecycle.layoutManager = LinearLayoutManager(context)
        // The arrayListOf property is declared further down but is set during construction, so it
        // is already filled when onCreate runs.
        val adapter = Adapter(arrayListOf)
        alertRecycle.adapter = adapter

        val cancle = findViewById<TextView>(R.id.cancle)
        cancle.click {
            dismiss()
        }

        val next11 = findViewById<TextView>(R.id.next11)
        next11.click {
            calllBack.invoke(selectBean)
            dismiss()

        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_view_new_schedule_alert
    }
    /**
     * Starts as a default Bean with type 1. It is replaced only when a row whose title matches
     * titleStr is bound, or when a row is tapped. If titleStr matches no title, confirming without
     * a tap returns this default.
     */
    var selectBean = Bean()
    private val arrayListOf: ArrayList<Bean>
        = arrayListOf(
            Bean("准时", 2),
            Bean("10分钟前", 3),
            Bean("20分钟前", 4),
            Bean("30分钟前", 5),
            Bean("1小时前", 6),
            Bean("2小时前", 7),
            Bean("1天前", 8),
            Bean("2天前", 9),
            Bean("1周前", 10),
        )
    inner class Adapter(var arrayList: ArrayList<Bean>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_schedule_loop, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.setData(arrayList[position],position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun setData( data: Bean,position:Int) {

                val textView = itemView.findViewById<TextView>(R.id.tv_text)

                textView.setText(data.title)


                // Selection is matched by title text, not by type. Binding the matching row also
                // stores it in selectBean, so an option that was preselected is returned on
                // confirm even without a tap.
                if(titleStr == data.title){
                    itemView.findViewById<ImageView>(R.id.selectImage).visibility = View.VISIBLE
                    selectBean = data
                }else{
                    itemView.findViewById<ImageView>(R.id.selectImage).visibility = View.GONE
                }

                textView.click {
                    selectBean = data
                    titleStr = data.title
                    // Rebinds every row so the old check image is hidden and the new one is shown,
                    // using the titleStr comparison in setData.
                    notifyDataSetChanged()
                }

            }
        }

    }
    /**
     * Being inner, each Bean keeps a reference to its popup and can only be created through a
     * popup instance.
     */
    inner class Bean(
        var title: String = "",
        var type: Int=1,
    )
}
