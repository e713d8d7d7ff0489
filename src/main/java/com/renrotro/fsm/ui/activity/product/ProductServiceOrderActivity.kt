/*
 * Shows the work orders recorded for one product, whose id arrives in the launching intent.
 * onCreate sets up the list, pull-to-refresh and the view-model observers, and getData shows a
 * loading dialog and asks the view model for the orders. The result arrives through
 * allengineerWorkBean and fills the adapter. The receive and cancel-payment row actions also go
 * through the view model, and a 200 reply calls getData again so the list reloads.
 */
package com.renrotro.fsm.ui.activity.product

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

import kotlinx.android.synthetic.main.activity_product_service.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

class ProductServiceOrderActivity :BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var adapter:OrderlListAdapter
    /**
     * Stays empty until onCreate reads the "prduid" extra; every load request sends it.
     */
    private var prduid:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("服务记录")
        setContentView(R.layout.activity_product_service)
        // Must be read before the first getData call below, since that request uses it.
        prduid = intent.getStringExtra("prduid")
        viewModel= ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        recyclerViewser.layoutManager= LinearLayoutManager(this)
        recyclerViewser.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this,8.0)))
        // callbacks: open detail, receive order, cancel payment
        adapter = OrderlListAdapter({id->
            OrderDetailActivity.start(this,id)
        },{id ->
            viewModel.appReceiveWo(getConfig(this).access_token!!,id)
        },{id ->
            viewModel.appWorkOrderCancelPay(getConfig(this).access_token!!,id)
        })
        recyclerViewser.adapter=adapter
        // A pull reloads the list; the spinner is stopped in the list observer.
        swip1.setOnRefreshListener {
            getData()
        }
        getData()
        subScribeResult()
    }

    private fun getData() {
        LmiotDialog.show(this)
        viewModel.getAppAllEngineerProductWoList(getConfig(this)!!.access_token.toString(),prduid)
    }

    private fun subScribeResult() {
        viewModel.canclePayBean.observe(this, Observer {
            // On code 200 the list is reloaded to show the order's new state; on any other code
            // the server message is toasted; a null value is ignored.
            if (it != null && it.data.code == 200){
                toastCenter(this,"取消成功")
                getData()
            }else if (it != null){
                toastCenter(this,it.data.message)
            }
        })
        viewModel.appReceiveWoBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it != null && it.data.code == 200) {
                toastCenter(this,"接单成功")
              getData()
            }else if (it != null){
                toastCenter(this,it.data.message)
            }
        })
        viewModel.allengineerWorkBean.observe(this, Observer {
            // The spinner and dialog are cleared on every result; rows are replaced only when
            // meta.code is 200.
            swip1.isRefreshing=false
            LmiotDialog.hidden()
            if (it != null && it.meta.code ==200){
                adapter.setData(it.data.result)
            }
        })
    }
    companion object{
        /**
         * Puts the id under the "prduid" key that onCreate reads.
         */
        fun start(context: Context,prduid:String){
            context.startActivity(createIntent(context, ProductServiceOrderActivity::class.java,"prduid" to prduid))
        }
    }
}
