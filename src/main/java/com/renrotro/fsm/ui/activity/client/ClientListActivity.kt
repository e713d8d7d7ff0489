/*
 * Lists customers and filters them by name. On open, getData sends an empty cstmname, and the
 * observer fills the adapter. Tapping tvFind copies editFind's text into cstmname and requests
 * again. On code 200, a null or empty result shows a centered toast. Any non-null result, even an
 * empty one, replaces the adapter data, while a null result leaves the old rows in place.
 */
package com.renrotro.fsm.ui.activity.client

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ClientListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_client_list.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 客户
 */
class ClientListActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var clientListAdapter: ClientListAdapter
    /**
     * Holds the last submitted name filter. It stays empty until tvFind is tapped.
     */
    private var cstmname = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, ClientListActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText(
            "客户"
        )
        setContentView(R.layout.activity_client_list)

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        clientListAdapter = ClientListAdapter()
        clientRecyclerView.layoutManager = LinearLayoutManager(this)
        clientRecyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        clientRecyclerView.adapter = clientListAdapter

        // Only this tap triggers a search here; no keyboard action is handled.
        tvFind.click {
            cstmname = editFind.text.toString()
            getData()
        }
        getData()
        subScribeResult()
    }

    private fun getData() {
        // A missing access_token throws NullPointerException instead of sending the request.
        val token = getConfig(this)
        viewModel.getAppCustomerAll(
            token.access_token ?: throw java.lang.NullPointerException(),
            cstmname
        )
    }

    private fun subScribeResult() {
        //订阅监听
        viewModel.appCustomerAllBean.observe(this, androidx.lifecycle.Observer {
            it?.run {
                if (it.meta.code == 200) {
                    if (it.data.result.isNullOrEmpty()) {
                        toastCenter(this@ClientListActivity,"未查询到符合条件的相关信息")
                    }
                    // The check is separate from the toast check. An empty list still reaches
                    // setData and replaces the old data, while a null result skips it.
                    if (it.data.result != null) {
                        clientListAdapter.setData(it.data.result)
                    }
                }
            }
        })
    }
}
