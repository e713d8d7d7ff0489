/*
 * Binds one work-order result as a collapsible customer card in a MultiType list. The card shows
 * the customer name, contact, phone and address, with tap targets for chatting, calling and
 * opening a map. onBindViewHolder stores the item on the holder first, then calls setData, which
 * fills the texts and attaches the click handlers. The handlers read itemData when tapped, so
 * after a rebind they act on whichever item the holder shows at that moment.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.EventCallPhone
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.util.click

import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.TUIConversationUtils

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

class OrderClientInfoBinder :
    ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderClientInfoBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_wait_order_clientinfo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // Must come before setData, because setData and its click handlers read the lateinit
        // itemData, which throws if it is still unset.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Tracks collapse for this holder, not for the item. setData resets neither this flag nor
         * the layout's visibility, so a reused holder keeps its last state.
         */
        var close = false
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO
        fun setData() {
            itemView.apply {
                val titleLayout=findViewById<LinearLayout>(R.id.titlteLY)
                // Hides or shows the detail layout, swaps the icon, then flips close. Taps
                // therefore alternate: the first tap hides (close goes false to true) and the
                // second shows.
                titleLayout.click {
                    if (!close) {
                        val clienLayout=findViewById<LinearLayout>(R.id.clienLayout)
                        clienLayout.visibility = View.GONE
                        val closeImage=findViewById<ImageView>(R.id.imageClose)
                        closeImage.setBackgroundResource(R.mipmap.close)
                    } else {
                        val clienLayout=findViewById<LinearLayout>(R.id.clienLayout)
                        clienLayout.visibility = View.VISIBLE
                        val closeImage=findViewById<ImageView>(R.id.imageClose)
                        closeImage.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }

                val imLayout=findViewById<LinearLayout>(R.id.imLayout)
                imLayout.click {
                    // A null or empty contact uid skips the IM call and only shows a toast.
                    if (itemData.contactuseruid!=null && itemData.contactuseruid.length!=0){
                        var application = V2TIMFriendAddApplication(itemData.contactuseruid)
                        application.addSource = "android"
                        application.addType = 2  //双向好友
                        // Adds the contact as a friend first. The chat screen opens only in
                        // onSuccess, so a failed add never reaches the conversation.
                        V2TIMManager.getFriendshipManager().addFriend(
                            application, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                                override fun onSuccess(t: V2TIMFriendOperationResult?) {
                                    // Builds a one-to-one conversation keyed by the contact uid
                                    // and titled with the contact name.
                                    val info = ConversationInfo()
                                    info.id = itemData.contactuseruid
                                    info.isGroup = false
                                    info.title = itemData.contactname
                                    TUIConversationUtils.startChatActivity(info)
                                }

                                override fun onError(p0: Int, p1: String?) {
                                    // Every error code from addFriend lands here and shows the
                                    // same toast. The code and message are not shown to the user.
                                    Toast.makeText(context,"未找到联系人",Toast.LENGTH_SHORT).show()
                                }
                            })
                    }else{
                        Toast.makeText(context,"客户联系人账号有问题，请联系系统管理员！",Toast.LENGTH_SHORT).show()
                    }
                }

                val tvClien=findViewById<TextView>(R.id.tvClien)
                tvClien.text=itemData.cstmname

                val tvClienName=findViewById<TextView>(R.id.tvName)
                tvClienName.text=itemData.contactname
                val tvClienPhone=findViewById<TextView>(R.id.tvPhone)
                tvClienPhone.text=itemData.mobile

                val bofangImage=findViewById<ImageView>(R.id.imageBohao)
                bofangImage.click {
                    // The dialling happens wherever EventCallPhone is subscribed. This handler
                    // only publishes the number on the default bus.
                    var event=EventCallPhone()
                    event.phoneNum=itemData.mobile
                    EventBus.getDefault().post(event)
                }
                val tvAddressDetail=findViewById<TextView>(R.id.tvAddressDetail)
                tvAddressDetail.text=itemData.address
                val locationLy=findViewById<LinearLayout>(R.id.locationLy)
                locationLy.click {
                    // Passes both the address shown on screen and the street field to the map
                    // screen.
                    LocationMapActivity.start(itemView.context,itemData.address,itemData.address_street)
                }


            }
        }
    }
}
