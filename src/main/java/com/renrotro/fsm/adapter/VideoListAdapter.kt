/*
 * Shows a list of room entries, each row showing room and order details, with one tap opening the
 * order's detail screen and another creating a room from the row's room code. setData replaces the
 * whole list and redraws every row, and each ViewHolder reads only the entry it is given at bind
 * time.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerRoomObject
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.click
import com.tencent.liteav.tuiroom.TUIRoom
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef
import kotlinx.android.synthetic.main.item_video.view.*
import java.util.ArrayList

class VideoListAdapter : RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
    /**
     * Adapter-owned copy: setData copies entries into this list rather than keeping the caller's
     * list.
     */
    private val arrayList = ArrayList<EngineerRoomObject.DataBean.ResultDTO>()


    fun setData(datas: ArrayList<EngineerRoomObject.DataBean.ResultDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        // Every row is rebound, since no per-item change information is computed.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList[position])
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: EngineerRoomObject.DataBean.ResultDTO) {
            with(itemView) {
                tvTitle.text = data.roomname
                tvTime.text = data.ctime
                tvRoomNum.text = data.roomcode
                tvName.text = data.username
                // hours is converted with toString so a numeric value can be set as text.
                tvhour.text = data.hours.toString()
                tvOrder.text = data.wocode
                tvKH.text = data.cstmname


                orderLy.click {
                    // The click handler captures this row's data, so the wouid opened is the one
                    // bound at the last setData.
                    OrderDetailActivity.start(itemView.context, data.wouid)
                }

                tvJionRoom.click {
                    // roomcode must parse as an Int here; toInt throws NumberFormatException for a
                    // non-numeric code, and the room is created in free-speech mode.
                    TUIRoom.sharedInstance(itemView.context).createRoom(
                        data.roomcode.toInt(),
                        TUIRoomCoreDef.SpeechMode.FREE_SPEECH, true, true
                    )
                }

            }
        }
    }

}
