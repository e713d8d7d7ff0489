/*
 * Shows a pull-to-refresh list of grab-able work orders and lets the user open, accept or cancel
 * payment for an order, or grab one through an EventBus event. Every view-model request sends the
 * stored access token. Results come back through two LiveData observers. Loading shows a blocking
 * dialog that the list observer hides, and a successful grab reloads the list.
 */
package com.renrotro.fsm.ui.activity.grab

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderlListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.EventGradBean
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_grad_order_list.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrabOrderListActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, GrabOrderListActivity::class.java, arrayOf()))
        }
    }

    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var adapter: OrderlListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("抢单")
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_grad_order_list)

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        // Each callback gets an order id and either opens the detail screen or calls the view
        // model with the access token.
        adapter = OrderlListAdapter(
                { id: String ->
                    OrderDetailActivity.start(this, id)
                },
                { id: String ->
                    viewModel.appReceiveWo(getConfig().access_token!!, id)
                },
                { id: String ->
                    viewModel.appWorkOrderCancelPay(getConfig().access_token!!, id)
                }
        )

        gradList.layoutManager = LinearLayoutManager(this)
        gradList.addItemDecoration(
                SpaceItemDecoration(
                        UIUtil.dip2px(
                                this,
                                8.0
                        )
                )
        )
        gradList.adapter = adapter

        gradSwip.setOnRefreshListener {
            getData()
        }
        // Observers are attached once, with this activity as lifecycle owner, so they stop
        // delivering after destruction.
        subScribeResult()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the activity becomes visible, including after returning from the
        // detail screen.
        getData()
    }

    /**
     * Runs on the main thread, and the outcome of the grab arrives through appSelSnatchWoBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: EventGradBean) {
        viewModel.appAppSelSnatchWo(getConfig().access_token!!, data.ouid)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getData() {
        LmiotDialog.show(this)
        viewModel.getAppProviderWoList(getConfig().access_token!!)
    }

    private fun subScribeResult() {
        viewModel.engineerWorkBean.observe(this, Observer {

            // The spinner and dialog are cleared on every emission, including null or non-200, but
            // the adapter changes only on code 200, so failures keep the previous list.
            gradSwip.isRefreshing = false
            LmiotDialog.hidden()
            if (it != null && it.meta.code == 200) {
                adapter.setData(it.data.result)
            }
        })
        viewModel.appSelSnatchWoBean.observe(this, Observer {
            // Code 200 toasts and reloads the list, while null data or any other code shows the
            // server message if one is present.
            when (it?.data?.code) {
                200 -> {
                    toastCenter("抢单成功")
                    getData()
                }
                else -> it?.data?.message?.let { msg -> toastCenter(msg) }
            }
        })
    }
}
