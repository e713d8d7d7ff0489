/*
 * Shows one customer's addresses and lets the user make one the default. onCreate reads the
 * customer ouid from the intent. It requests the address list with the stored access token and
 * observes appCustomerAddressListBean, filling the adapter on code 200. The adapter's callback
 * sends the chosen address value to appSetAddressDefault together with the same ouid.
 */
package com.renrotro.fsm.ui.activity.client

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.AddressListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.actiivty_address_list.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 详细地址
 */
class AddressListActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var addressListAdapter: AddressListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText(
            "详细地址"
        )
        setContentView(R.layout.actiivty_address_list)
        val ouid = intent.getStringExtra("ouid")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // The token is read again each time the callback fires, so the current stored token is
        // used. The adapter's value is passed as the third argument.
        addressListAdapter = AddressListAdapter {
            val token = getConfig(this)
            viewModel.appSetAddressDefault(
                token.access_token ?: throw java.lang.NullPointerException(),
                ouid,
                it
            )
        }
        addressList.layoutManager = LinearLayoutManager(this)
        // Converts 8dp into pixels for the gap between address rows.
        addressList.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        addressList.adapter = addressListAdapter

        val token = getConfig(this)
        // A missing access_token throws NullPointerException here, during onCreate.
        viewModel.getAppCustomerAddressList(
            token.access_token ?: throw java.lang.NullPointerException(), ouid
        )
        subScribeResult()
    }
    private fun subScribeResult() {
        //订阅监听
        viewModel.appCustomerAddressListBean.observe(this, androidx.lifecycle.Observer {
            it?.run {
                // Responses other than code 200 leave the adapter unchanged.
                if (it.meta.code == 200) {
                    addressListAdapter.setData(it.data.result)
                }
            }
        })
    }

    companion object {
        fun start(context: Context, ouid:String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, AddressListActivity::class.java,
                    "ouid" to ouid
                )
            )
        }
    }
}
