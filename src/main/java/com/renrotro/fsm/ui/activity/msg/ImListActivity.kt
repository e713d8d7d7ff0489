/*
 * Shows the chat conversation list: start launches it with no extras, and onCreate sets title and
 * layout, then hosts a TUIConversationFragment in the R.id.fral container.
 */
package com.renrotro.fsm.ui.activity.msg

import android.content.Context
import android.os.Bundle

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

class ImListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, ImListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("聊天消息")
        setContentView(R.layout.activity_lt_msg)

        // Conversation list is hosted in a fragment
        val conversationLayout = TUIConversationFragment()
        // replace, not add, so a recreated activity ends up with one fragment in R.id.fral rather
        // than two stacked.
        supportFragmentManager.beginTransaction().replace(R.id.fral, conversationLayout)
            .commit()
    }
}
