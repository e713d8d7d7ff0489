/*
 * Shows schedule tasks in a RecyclerView, each row with the task title, its begin time and a
 * divider line. setData replaces the list and cleanData empties it, and both refresh every row.
 * The holder gets the whole list plus the position so it can tell whether it is binding the last
 * row. Tapping a row opens UpdateScheduleActivity with that task.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppDateTaskListObject
import com.renrotro.fsm.ui.activity.schedule.UpdateScheduleActivity
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click

class SchduleListAdapter : RecyclerView.Adapter<SchduleListAdapter.ViewHolder>() {

    private val arrayList = ArrayList<AppDateTaskListObject.DataBean.ResultDTO>()

    fun setData(datas: ArrayList<AppDateTaskListObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Clears the list and redraws, leaving the RecyclerView with no rows until setData is called
     * again.
     */
    fun cleanData() {
        arrayList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_schdule_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The whole list is passed, not one item, so the holder can compare the position with the
        // list size.
        holder.setData(arrayList, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun setData(
            datas: ArrayList<AppDateTaskListObject.DataBean.ResultDTO>,
            position: Int
        ) {
            // The divider is hidden under the last item only
            if (datas.size == (position + 1)) {
                // With 3 items, position 2 gives 3 == 2 + 1, so its line is hidden, while
                // positions 0 and 1 keep theirs.
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            } else {
                // VISIBLE has to be set again because a recycled holder may have hidden its line
                // when it last showed the final row.
                itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.tvContent).text = datas[position].tasktitle
            // begintime is parsed into a stamp by dateToStampLong and then formatted for the row
            // by stamp2Data3.
            itemView.findViewById<TextView>(R.id.tvTime).text =
                TimeUtil.stamp2Data3(TimeUtil.dateToStampLong(datas[position].begintime))
            // The click handler is set again on each bind, so a tap on a recycled row opens the
            // task at its current position.
            click(itemView.findViewById<LinearLayout>(R.id.scheduleRootView)) {
                UpdateScheduleActivity.start(itemView.context, datas[position])
            }
        }

    }
}
