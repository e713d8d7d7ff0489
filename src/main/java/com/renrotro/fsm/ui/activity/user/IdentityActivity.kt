/*
 * Runs the engineer's identity check each time tvVerify is tapped, and closes the screen once a
 * passing result arrives. Otherwise the screen stays open and shows why the check failed. Only a
 * 200 code together with verifystatus 1 in the first result row counts as success.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel

/**
 * 实名认证: the engineer's identity is checked (AppVerify, usetype 2); once it has passed the screen closes.
 */
class IdentityActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, IdentityActivity::class.java))
        }
    }

    private lateinit var viewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("实名认证")
        setContentView(R.layout.activity_identity)
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        findViewById<TextView>(R.id.tvVerify).click {
            viewModel.getAppVerify(getConfig(this).access_token!!)
        }
        viewModel.appVerifyBean.observe(this, Observer {
            val row = it?.data?.result?.firstOrNull()
            if (it?.meta?.code == 200 && row?.verifystatus == 1) {
                // row cannot be null here, because the condition has already compared its
                // verifystatus to 1. The only fallback left is for a null content.
                toastCenter(this, row.content ?: "认证成功")
                finish()
            } else {
                // The message falls back from the row's content, to the response's message, to
                // 认证失败.
                toastCenter(this, row?.content ?: it?.meta?.message ?: "认证失败")
            }
        })
    }
}
