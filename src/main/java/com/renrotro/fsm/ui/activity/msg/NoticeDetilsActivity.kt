/*
 * Shows one notice's title, time and body, fetched by the ouid taken from the launch intent. The
 * observer is attached before the request is sent, and only the first result row is used. A failed
 * response or an empty result leaves the views as laid out.
 */
package com.renrotro.fsm.ui.activity.msg

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.MessageViewModel

import kotlinx.android.synthetic.main.activity_notice_details.*

/**
 * 公告详情: one notice, by its ouid.
 */
class NoticeDetilsActivity : BaseActivity() {

    private lateinit var viewModel: MessageViewModel

    companion object {
        fun start(context: Context, ouid: String) {
            context.startActivity(IntentExtensions.createIntent(context, NoticeDetilsActivity::class.java, "ouid" to ouid))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("公告详情")
        setContentView(R.layout.activity_notice_details)
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        viewModel.appSelNoticeBean.observe(this, Observer {
            // The isNotEmpty check keeps result[0] from throwing when the server returns no rows.
            if (it != null && it.meta.code == 200 && it.data.result.isNotEmpty()) {
                val notice = it.data.result[0]
                tvTitle.text = notice.ntitle
                tvTime.text = notice.ctime
                tvContent.text = notice.ncontent
            }
        })
        // Both the access token and the ouid extra must be present; if either is missing, !!
        // throws here.
        viewModel.getAppSelNotice(getConfig().access_token!!, intent.getStringExtra("ouid")!!)
    }
}
