/*
 * Bottom popup that lists five repeat options in a RecyclerView, marks the one whose title equals
 * titleStr, and returns the chosen Bean to the caller on confirm. Binding a matching row sets
 * selectean. Tapping a row sets both selectean and titleStr and rebinds every row, so the mark
 * follows the tap. If titleStr matches no option and nothing is tapped, confirm passes the default
 * Bean with type 1.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.item_schedule_loop.view.*
import kotlinx.android.synthetic.main.layout_view_new_schedule_loop.view.*
import java.util.ArrayList

class SchedulLoopSelectView: BottomPopupView {
    var titleStr = ""
    val calllBack:(SchedulLoopSelectView.Bean)->Unit
    /**
     * Holds the option passed back on confirm; it is written both while rows bind and when a row
     * is tapped.
     */
    private var selectean = Bean()
    /**
     * Types run from 1 to 5 in list order.
     */
    private val arrayListOf = arrayListOf(
            Bean("不重复",1), Bean("每天",2), Bean("每周",3),
            Bean("每月",4), Bean("每年",5))
    constructor(context: Context, titleStr: String, calllBack: ((Bean) -> Unit)):super(context) {
        this.titleStr = titleStr
        this.calllBack = calllBack
    }

    override fun onCreate() {
        super.onCreate()

        loopRecycle.layoutManager = LinearLayoutManager(context)
        val adapter = Adapter(arrayListOf)
        loopRecycle.adapter = adapter
        cancle.click { dismiss() }
        next.click {
            calllBack.invoke(selectean)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_view_new_schedule_loop
    }

    /**
     * The defaults give type 1, the same type as the first option.
     */
    inner class Bean(var title: String = "", var type: Int = 1)

    private inner class Adapter(var arrayList: ArrayList<Bean>): RecyclerView.Adapter<Adapter.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_loop, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(arrayList[position],position)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

            fun setData(data: Bean, position: Int) {
                itemView.tv_text.text = data.title
                // Matching is by title, not position, so the initial mark appears only if titleStr
                // equals one of the five titles exactly.
                if (data.title == titleStr) {
                    itemView.selectImage.visibility = View.VISIBLE
                    selectean = data
                } else itemView.selectImage.visibility = View.GONE

                itemView.tv_text.click {
                    selectean = data
                    titleStr = data.title
                    // A full refresh is needed because the previously marked row must also hide
                    // its image.
                    notifyDataSetChanged()
                }
            }
        }

    }
}
