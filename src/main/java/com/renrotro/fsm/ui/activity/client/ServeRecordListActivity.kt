/*
 * Lists all work orders of one customer, found by the "ouid" extra. Each row can open the order
 * detail, accept the order or cancel its payment. The adapter's three callbacks send the last two
 * actions to WorkOrderViewModel. Observers in subScribeResult react to each result: the list
 * observer fills the adapter, and the accept and cancel observers show a toast. After a successful
 * action, those observers call getData again to reload the list, so it shows the new order states.
 */
package com.renrotro.fsm.ui.activity.client

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderlListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_service_record_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ServeRecordListActivity : BaseActivity() {

    private lateinit var viewModel: WorkOrderViewModel
    /**
     * The id is kept in a field because getData reuses it on every reload.
     */
    private var ouid = ""

    private lateinit var adapter: OrderlListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("服务记录")
        setContentView(R.layout.activity_service_record_list)
        ouid = intent.getStringExtra("ouid")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Callbacks: open order detail, receive order, cancel payment
        adapter = OrderlListAdapter({
            OrderDetailActivity.start(this, it)
        }, {
            viewModel.appReceiveWo(getConfig(this).access_token!!, it)
        }, {
            viewModel.appWorkOrderCancelPay(getConfig(this).access_token!!, it)
        })
        SRlist.layoutManager = LinearLayoutManager(this)
        SRlist.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        with(SRlist) {
            adapter = this@ServeRecordListActivity.adapter
        }

        getData()
        subScribeResult()
    }

    private fun getData() {
        // This runs once from onCreate and again after each successful accept or payment cancel.
        viewModel.getAppAllCustomerWoList(getConfig(this).access_token!!, ouid)
    }


    private fun subScribeResult() {
        viewModel.engineerWorkBean.observe(this, Observer {
            if (it != null) {
                if (it.meta.code == 200) {
                    adapter.setData(it.data.result)
                }
            }
        })
        // Success here is judged by data.code, not by meta.code as in the list observer. A non-200
        // result shows the server's data.message instead.
        viewModel.canclePayBean.observe(this, Observer {
            if (it != null && it.data.code == 200) {
                toastCenter(this, "取消成功")
                getData()
            } else if (it != null) {
                toastCenter(this, it.data.message)
            }
        })

        this.viewModel.appReceiveWoBean.observe(this, androidx.lifecycle.Observer {
            // The loading dialog is hidden before the result is checked, so it also closes on
            // failure or a null value.
            LmiotDialog.hidden()
            if (it != null && it.data.code == 200) {
                toastCenter(this, "接单成功")
                getData()
            } else if (it != null) {

                toastCenter(this, it.data.message)
            }
        })
    }


    companion object {
        fun start(context: Context, ouid: String) {
            context.startActivity(createIntent(context, ServeRecordListActivity::class.java, "ouid" to ouid))
        }
    }

}
