/*
 * Shows the engineer's pending work orders, where each row can open the detail screen, accept the
 * order or cancel its payment. WorkOrderViewModel does the network calls and publishes results
 * through three LiveData beans, which the observers registered in onCreate handle. The list is
 * reloaded in onStart, on pull-to-refresh and after each successful accept or cancel, so every
 * change shows up as a fresh list. The observers are registered in onCreate, before onStart's
 * first getData call.
 */
package com.renrotro.fsm.ui.activity.order.wait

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
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.startActivity
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_wait_order_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class WairOrderListActivity : BaseActivity() {
    private lateinit var adapter: OrderlListAdapter
    private lateinit var viewModel: WorkOrderViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wait_order_list)
        setActivityTitleText("待处理")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // The three lambdas each receive an item value from the adapter. The first opens
        // OrderDetailActivity, the second asks the view model to accept the order and the third to
        // cancel its payment. Their outcomes arrive only through the observers in subScribeResult.
        adapter = OrderlListAdapter({ OrderDetailActivity.start(this, it) }, {
            viewModel.appReceiveWo(config.access_token!!, it)
        }, {
            viewModel.appWorkOrderCancelPay(config.access_token!!, it)
        })
        ///  启动间距装饰
        waitOrderList.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        //设置布局管理器
        waitOrderList.layoutManager = LinearLayoutManager(this)
        //设置适配器
        waitOrderList.adapter = adapter
        // The refresh spinner set by this gesture is cleared in the engineerWorkBean observer,
        // whether or not the load succeeds.
        orderListSwapLayout.setOnRefreshListener {
            getData()
        }
        subScribeResult()
    }
    private fun getData() {
        // The loading dialog is hidden by the appReceiveWoBean and engineerWorkBean observers.
        LmiotDialog.show(this)
        viewModel.getEngineerWoList(config.access_token!!)
    }
    /**
     * Loading here, not in onCreate, reloads the list each time the screen becomes visible again,
     * for example on returning from the detail screen.
     */
    override fun onStart() {
        super.onStart()
        getData()
    }
    private fun subScribeResult() {
        viewModel.canclePayBean.observe(this, Observer {
            // On a null bean or a non-200 code, the server message is shown only when a bean
            // exists, and the list is not reloaded.
            if (it == null || it.data.code != 200) {
                if (it != null) toastCenter(it.data.message)
                return@Observer
            }
            toastCenter("取消成功")
            getData()
        })
        viewModel.appReceiveWoBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it == null || it.data.code != 200) {
                if (it != null) toastCenter(it.data.message)
                return@Observer
            }
            toastCenter("接单成功")
            getData()
        })
        viewModel.engineerWorkBean.observe(this, Observer {
            LmiotDialog.hidden()
            orderListSwapLayout.isRefreshing = false
            // This result is checked on meta.code, while the accept and cancel results are checked
            // on data.code.
            if (it == null || it.meta.code != 200) {
                return@Observer
            }
            adapter.setData(it.data.result)
        })
    }
    companion object {
        fun start(context: Context) {
            context.startActivity<WairOrderListActivity>()
        }
    }
}
