/*
 * Searches messages by keyword within one message type. start passes the type as the msgType
 * extra, and tapping tvFind asks MessageViewModel for messages matching the editFind text. The
 * viewModel publishes the response on messageBean, and its observer loads the rows into the
 * adapter. The adapter's callback hands an item to appUpdateMessageIsread.
 */
package com.renrotro.fsm.ui.activity.msg

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.MessageMianAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.click
import com.renrotro.fsm.viewModel.MessageViewModel

class MessageFindActivity : BaseActivity() {

    private lateinit var viewModel: MessageViewModel
    private lateinit var messageMianAdapter: MessageMianAdapter

    companion object {
        fun start(context: Context, msgType: Int) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    MessageFindActivity::class.java,
                    Pair("msgType", msgType)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        setContentView(R.layout.activity_message_find)
        setActivityTitleText("搜索")
        // A missing extra defaults to 1.
        val msgType = intent.getIntExtra("msgType", 1)
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@MessageFindActivity)
            // The adapter is built before subScribeResult runs, so the messageBean observer never
            // reaches an uninitialized lateinit field.
            messageMianAdapter = MessageMianAdapter {
                viewModel.appUpdateMessageIsread(getConfig().access_token!!, it)
            }
            adapter = messageMianAdapter
        }
        //搜索按钮
        findViewById<TextView>(R.id.tvFind).click {
            // msgType 0 is sent as an empty string and any other value as its decimal text, for
            // example 2 becomes "2". access_token!! throws if the config holds no token.
            viewModel.getAppEngineerMessage(
                getConfig().access_token!!,
                if (msgType == 0) "" else "$msgType",
                findViewById<EditText>(R.id.editFind).text.toString()
            )
        }
        subScribeResult()

    }

    private fun subScribeResult() {
        viewModel.run {
            updateMessageBean.observe(this@MessageFindActivity, Observer {
                if (it != null) {
                    if (it.meta.code == 200) {
                    }
                }
            })
            //刷新
            messageBean.observe(this@MessageFindActivity, Observer {
                if (it != null) {
                    if (it.meta.code == 200) {

                        // Only a non-null response with meta.code 200 replaces the list. Any other
                        // code leaves the rows already shown.
                        messageMianAdapter.setData(it.data.result)
                    }
                }
            })

        }

    }
}
