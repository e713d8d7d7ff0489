/*
 * Shows the message list for one message type, lets the user clear every message of that type or
 * open a search screen, and marks a message read when the adapter reports it. onCreate reads the
 * type and title from the intent, wires the title-bar actions and the list, starts the first
 * fetch, then subscribes to three LiveData results on the shared MessageViewModel. Every server
 * call passes the stored access token, so a null token throws at its !!.
 */
package com.renrotro.fsm.ui.activity.msg

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.MessageMianAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.MessageViewModel
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.android.synthetic.main.activity_message_type.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

class MessageTypeActivity : BaseActivity() {


    private lateinit var messageMianAdapter: MessageMianAdapter

    private lateinit var viewModel:MessageViewModel

    companion object {
        /**
         * The extra keys "msgType" and "title" must match what onCreate reads; if msgType is
         * absent, onCreate falls back to 1.
         */
        fun start(context: Context, msgType: Int, title: String) {
            context.startActivity(IntentExtensions.createIntent(context, MessageTypeActivity::class.java,
                arrayOf("msgType" to msgType, "title" to title)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_type)
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        val msgType = intent.getIntExtra("msgType",1)
        val title = intent.getStringExtra("title")
        setActivityTitleText(title)
        titlely.click {
            // A confirm dialog asks whether to clear all read and unread messages; only the
            // confirm button sends the delete request for this msgType.
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {
                })
                .asConfirm("", "确定清除所有已读和未读的消息吗？", "取消", "确定",
                    object : OnConfirmListener{
                        override fun onConfirm() {
                            viewModel.appDelUserMessag(getConfig().access_token!!,msgType.toString())
                        }
                    },
                    null, false).show()

        }
        titleImageLY.visibility = View.VISIBLE
        imageTitle.setBackgroundResource(R.mipmap.msg_clean)
        imageRight.setBackgroundResource(R.mipmap.msg_find)
        imageRight.click {
            MessageFindActivity.start(this,msgType)
        }

        messageMianAdapter = MessageMianAdapter {
            viewModel.appUpdateMessageIsread(getConfig().access_token!!,it)
        }

        msgRecycle.layoutManager = LinearLayoutManager(this)
        msgRecycle.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        messageMianAdapter =  MessageMianAdapter {
            viewModel.appUpdateMessageIsread(getConfig().access_token!!,it)
        }
        msgRecycle.adapter = messageMianAdapter
        // The fetch starts before subscribeResult runs, which works because LiveData hands its
        // latest value to an observer once it is attached.
        viewModel.getAppEngineerMessage(getConfig().access_token!!,msgType.toString(),"")
        subScribeResult()
    }

    private fun subScribeResult(){
        viewModel.delMessageBean.observe(this, Observer {
            // The delete result carries its status in data.code rather than meta.code; on 200 the
            // list is emptied locally without a refetch, otherwise the server message, if present,
            // is toasted.
            if (it !=null && it.data?.code == 200){
                toastCenter("清除成功")
                messageMianAdapter.cleanData()
            }else{
                it?.data?.message?.let { msg -> toastCenter(msg) }
            }
        })

        viewModel.updateMessageBean.observe(this, Observer {
            // Even on a 200 status, the read-state change is not reflected in the list.
            if (it !=null && it.meta.code == 200){

            }
        })

        viewModel.messageBean.observe(this, Observer {
            if (it !=null && it.meta.code == 200){
                // Each successful fetch replaces the adapter's whole list with the returned
                // result.
                messageMianAdapter.setData(it.data.result)
            }
        })
    }

}
