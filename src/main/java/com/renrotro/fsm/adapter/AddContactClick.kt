/*
 * Turns a tap on a work-order row into a friend request to the order's contact, and opens a chat
 * with that contact once the request succeeds. The class is a (View) -> Unit function, so it can
 * be set directly as a click listener. The row's holder supplies the Context for toasts, and the
 * order record supplies the contact's id and name. A blank contact id never reaches the IM SDK and
 * only shows a toast.
 */
package com.renrotro.fsm.adapter

import android.view.View
import android.widget.Toast
import com.renrotro.fsm.bean.EngineerWoListObject
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.TUIConversationUtils

internal class AddContactClick(
    private val holder: OrderlListAdapter.ViewHolder,
    private val data: EngineerWoListObject.DataBean.ResultDTO
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 添加好友
        if (data.contactuseruid.isNullOrEmpty().not()) {
            val friendAddApplication = V2TIMFriendAddApplication(data.contactuseruid)
            friendAddApplication.addSource = "android"
            // Asks for a two-way friendship rather than a one-sided one.
            friendAddApplication.addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
            V2TIMManager.getFriendshipManager().addFriend(
                friendAddApplication,
                object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                    // The chat is opened only here, so it starts only after the add call reports
                    // success. The result object itself is not read.
                    override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult?) {
                        val conversationInfo = ConversationInfo()
                        conversationInfo.setId(data.contactuseruid)
                        conversationInfo.setGroup(false)
                        conversationInfo.setTitle(data.contactname)
                        TUIConversationUtils.startChatActivity(conversationInfo)
                    }

                    // The code and desc are not shown to the user, so every failure produces the
                    // same short toast.
                    override fun onError(code: Int, desc: String?) {
                        Toast.makeText(holder.itemView.context, "未找到联系人", Toast.LENGTH_SHORT).show()
                    }
                }
            )
        } else {
            Toast.makeText(
                holder.itemView.context,
                "客户联系人账号有问题，请联系系统管理员！",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
