package com.renrotro.fsm.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.MessageObject
import com.renrotro.fsm.ui.activity.msg.NoticeDetilsActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.ui.activity.order.part.HomePartApplyActivity
import com.renrotro.fsm.ui.activity.order.part.PartListActivity
import com.renrotro.fsm.ui.activity.room.VideoListActivity
import com.renrotro.fsm.ui.activity.schedule.ScheduleActivity
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_messsge.view.*

class MessageMianAdapter(var readCallBack: (id: String) -> Unit) :
    RecyclerView.Adapter<MessageMianAdapter.ViewHolder>() {

    // Keeps its own copy of the rows; the caller's list can change later without affecting what is
    // shown.
    private val arrayList = ArrayList<MessageObject.DataBean.ResultDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_messsge, parent, false)
        return ViewHolder(view)
    }

    // Leaves the list empty, so getItemCount() returns 0 until setData is called again.
    fun cleanData() {
        arrayList.clear()
        notifyDataSetChanged()
    }

    // Replaces the whole list rather than appending, then redraws every row.
    fun setData(data: ArrayList<MessageObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resultDTO = arrayList[position]
        holder.setData(resultDTO, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: MessageObject.DataBean.ResultDTO, position: Int) {
            itemView.apply {
                // A mstype outside 1–5 leaves tvType untouched, so a recycled row keeps the label
                // and colours from its earlier binding.
                when (data.mstype) {
                    //任务通知
                    1 -> {
                        tvType.text = "任务"
                        tvType.setBackgroundResource(R.drawable.bg_message_rw)
                        tvType.setTextColor(Color.parseColor("#2EBCBC"))
                    }
                    //督办通知
                    2 -> {
                        tvType.text = "督办"
                        tvType.setBackgroundResource(R.drawable.bg_message_db)
                        tvType.setTextColor(Color.parseColor("#1562BE"))
                    }
                    //预警通知
                    3 -> {
                        tvType.text = "预警"
                        tvType.setBackgroundResource(R.drawable.bg_message_yj)
                        tvType.setTextColor(Color.parseColor("#FFA800"))
                    }
                    //公告通知
                    4 -> {
                        tvType.text = "公告"
                        tvType.setBackgroundResource(R.drawable.bg_message_gg)
                        tvType.setTextColor(Color.parseColor("#F15858"))
                    }
                    //聊天
                    5 -> {
                        tvType.text = "聊天"
                        tvType.setBackgroundResource(R.drawable.bg_message_lt)
                        tvType.setTextColor(Color.parseColor("#9F59FF"))
                    }
                }
                // Marking the row read must come before notifyItemChanged, so the rebind sees
                // isread = 1 and hides tvRead.
                msgRootView.click {
                    // Reports the read using ouid, while the screens opened below use linkuid.
                    readCallBack(data.ouid)
                    data.isread = 1
                    notifyItemChanged(position)
                    // An mtype outside 1–7 only marks the message read and opens nothing.
                    when (data.mtype) {
                        //进入订单详情
                        1 -> {
                            OrderDetailActivity.start(itemView.context, data.linkuid)

                        }

                        //进入协同主页
                        2 -> {
                            PartListActivity.start(itemView.context!!)
                        }
                        //进入协同申请详情
                        3 -> {
                            HomePartApplyActivity.start(itemView.context!!)
                        }
                        //由通知id进入公告详情
                        4 -> {
                            NoticeDetilsActivity.start(itemView.context, data.linkuid)
                        }
                        //进入短视频列表
                        5 -> {
                            VideoListActivity.start(itemView.context!!)
                        }
                        //进入日程
                        6 -> {
                            ScheduleActivity.start(itemView.context!!)
                        }
                        //进入紧急联络
                        7 -> {
                            ExigiActivity.start(itemView.context!!)
                        }
                    }
                }
                title.text = data.mstitle
                tvContext.text = data.mscontent
                // Only isread == 0 shows the unread marker; any other value hides it.
                tvRead.visibility = if (data.isread == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tvTime.text = TimeUtil.getMsgTime(data.ctime)
            }
        }
    }

}
