/*
 * Lists the five message types as rows: the chat row opens the chat list and every other row opens
 * the list for its type. Once the message-count request answers, each row is filled with its
 * unread count, latest title and time. Rows are built once in onCreate and kept in rows, keyed by
 * type, so the observer updates them in place. onResume sends the request, so the observer has to
 * be registered in onCreate before the first resume.
 */
package com.renrotro.fsm.ui.activity.msg

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.MSGTYPE_ALL
import com.renrotro.fsm.util.MSTYPE_DB
import com.renrotro.fsm.util.MSTYPE_GG
import com.renrotro.fsm.util.MSTYPE_IM
import com.renrotro.fsm.util.MSTYPE_RW
import com.renrotro.fsm.util.MSTYPE_YJ
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.MessageViewModel

import kotlinx.android.synthetic.main.activity_message_main.*
import kotlinx.android.synthetic.main.item_message_count.view.*

/**
 * 消息中心: one row per message type with its unread count and latest message.
 */
class MessageMainActivity : BaseActivity() {

    private lateinit var viewModel: MessageViewModel
    // Maps each message type constant to its inflated row. It is filled in onCreate and read by
    // the count observer.
    private val rows = HashMap<Int, View>()

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, MessageMainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("消息")
        setContentView(R.layout.activity_message_main)
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        tvFind.click {
            MessageFindActivity.start(this, MSGTYPE_ALL)
        }
        // linkedMapOf keeps insertion order, so the rows appear on screen in the order written
        // here.
        linkedMapOf(MSTYPE_RW to "任务通知", MSTYPE_DB to "督办通知", MSTYPE_YJ to "预警通知", MSTYPE_GG to "公告通知", MSTYPE_IM to "聊天消息")
            .forEach { (type, name) ->
                val row = layoutInflater.inflate(R.layout.item_message_count, msgTypeList, false)
                row.tvType.text = name
                row.click {
                    if (type == MSTYPE_IM) ImListActivity.start(this) else MessageTypeActivity.start(this, type, name)
                }
                msgTypeList.addView(row)
                rows[type] = row
            }
        viewModel.messageCountBean.observe(this, Observer {
            if (it != null && it.meta.code == 200) {
                it.data.result.forEach { count ->
                    rows[count.mstype]?.run {
                        tvCount.text = count.msgcount.toString()
                        // The badge shows only when there are unread messages. For example,
                        // msgcount 3 shows "3", and 0 hides the badge.
                        tvCount.visibility = if (count.msgcount > 0) View.VISIBLE else View.GONE
                        tvLast.text = count.mstitle
                        tvTime.text = TimeUtil.getMsgTime(count.ctime)
                    }
                }
            }
        })
    }

    // Counts are fetched again on each return, after messages were read or cleared.
    override fun onResume() {
        super.onResume()
        // The stored access token must be present, or !! throws here on every resume.
        viewModel.getAppEngineerMessageCount(getConfig().access_token!!)
    }
}
