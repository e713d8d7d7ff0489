/*
 * Binds a list of work orders to RecyclerView rows, each showing the order code, time, customer,
 * contact, service type, address and status. setData replaces the whole list and redraws it, and
 * onBindViewHolder hands each position's order to ViewHolder.onBind, which fills the views and
 * attaches click handlers. Tapping the row reports the order's ouid to the constructor's listener.
 * Other taps open the dialer, the map, or a chat with the contact after a friend request is sent
 * through the Tencent IM SDK.
 */
package com.renrotro.fsm.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.TUIConversationUtils

/**
 * onItemClickListener receives the ouid of the tapped order, and the adapter does nothing else on
 * a row tap.
 */
class ServiceRecordAdapter(private val onItemClickListener: (String) -> Unit) : RecyclerView.Adapter<ServiceRecordAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only through setData, so every position passed to
     * onBindViewHolder indexes into this list.
     */
    private var dataList: ArrayList<EngineerWoListObject.DataBean.ResultDTO> =
        arrayListOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Runs on every bind, including when a recycled row gets a new order, so each click
        // handler is set again here and captures this row's current data.
        fun onBind(data: EngineerWoListObject.DataBean.ResultDTO) {
            itemView.findViewById<LinearLayout>(R.id.orderRootView).click {
                onItemClickListener.invoke(data.ouid)
            }
            itemView.findViewById<TextView>(R.id.tvNum).text = "工单  " + data.wocode
            // The time text is written only when ctime has a value, and TimeUtil.getOrderTime does
            // the formatting.
            if (!data.ctime.isNullOrEmpty()) {
                val orerTime:String = TimeUtil.getOrderTime(data.ctime)
                itemView.findViewById<TextView>(R.id.tvTime).text ="${orerTime}"
            }

            itemView.findViewById<TextView>(R.id.tvName).text = data.cstmname
            //客戶联系人
            if (data.mobile.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.lianxiLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvLianxiren).text = "${data.contactname}"
                itemView.findViewById<TextView>(R.id.tvLianxirenph).text = " ${data.mobile}"
            }
            itemView.findViewById<LinearLayout>(R.id.imLy).click {
                // A chat needs the contact's IM user id, so without contactuseruid only a toast is
                // shown.
                if (!data.contactuseruid.isNullOrEmpty()){
                    val v2TIMFriendApplication: V2TIMFriendAddApplication =
                        V2TIMFriendAddApplication(data.contactuseruid)
                    v2TIMFriendApplication.addSource = "android"
                    v2TIMFriendApplication.addType = 2 //发起好友申请时的加好友方式
                    // The chat screen opens only from onSuccess, after addFriend reports success,
                    // and onError shows a toast instead.
                    V2TIMManager.getFriendshipManager().addFriend(
                        v2TIMFriendApplication,
                        object : V2TIMValueCallback<V2TIMFriendOperationResult?> {
                            override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult?) {

                                // The conversation is keyed by the contact's user id and titled
                                // with the contact name, as a one-to-one chat.
                                val info = ConversationInfo()
                                info.id = data.contactuseruid
                                info.isGroup = false
                                info.title = data.contactname
                                TUIConversationUtils.startChatActivity(info)
                            }

                            override fun onError(code: Int, desc: String?) {
                                Toast.makeText(itemView.context, "未找到联系人", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        })
                }else{
                    Toast.makeText(itemView.context, "客户联系人账号有问题，请联系系统管理员！", Toast.LENGTH_SHORT).show()
                }

            }

            itemView.findViewById<LinearLayout>(R.id.lianxiLayout).click {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.mobile))
                // NEW_TASK lets the dialer start from the item view's context even when that
                // context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                itemView.context.startActivity(intent)

            }
            // Only servicetype 1 and 2 set this text, and each puts its service label before the
            // product name.
            if (data.servicetype == 1) {
                itemView.findViewById<TextView>(R.id.tvSerType).text = "现场服务   ${data.prdname}"
            }
            if (data.servicetype == 2) {
                itemView.findViewById<TextView>(R.id.tvSerType).text = "产品咨询   ${data.prdname}"
            }
            itemView.findViewById<TextView>(R.id.tvSerLocation).text = data.address
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.wostatusdesc
            itemView.findViewById<LinearLayout>(R.id.locationLy1).click {
                    LocationMapActivity.start(itemView.context, data.address, data.address)

            }
            // Several status codes share one image: 35 and 40, 45 to 55, and 95 and 99. Codes not
            // listed leave the background as it is.
            when (data.wostatus) {
                //待接单
                25 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daijiedan)
                //待预约
                30 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daiyuyue)
                //待上门
                35 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daishangmen)
                40 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daishangmen)
                //待完工
                45 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daiwangong)
                50 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daiwangong)
                55 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.daiwangong)
                //已完工
                95 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.yiwangong)
                99 -> itemView.findViewById<View>(R.id.tvOrder_bg).setBackgroundResource(R.mipmap.yiwangong)
            }
            val mDu: TextView =  itemView.findViewById<TextView>(R.id.tvDu)
            // issupervise controls only whether the tvDu label is shown.
            when (data.issupervise) {
                //0:不需要督单 1：需要督单
                0 -> mDu.visibility = View.GONE
                1 ->mDu.visibility = View.VISIBLE

            }


        }
    }
    interface yuYueTuihui{
        fun click(uid: String);
    }
    /**
     * Clears and refills the list in one step, then redraws every row, because no finer change is
     * reported. addAll copies the elements, so later changes to array do not reach the adapter.
     */
    fun setData(array: ArrayList<EngineerWoListObject.DataBean.ResultDTO>) {
        dataList.clear()
        dataList.addAll(array)
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
     * only so the layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_wait_ordre,
                parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
