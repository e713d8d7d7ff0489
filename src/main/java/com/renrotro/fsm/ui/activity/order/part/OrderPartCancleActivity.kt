/*
 * Shows a work order's parts in a list where the user enters use and return counts, then submits
 * them for write-off. The order id and part list arrive as intent extras set by start. Clicking
 * next copies every adapter row into a PartCancleBean list and passes it to the view model.
 * subScribeResult observes the view model's result, hides the loading dialog, and either closes
 * the screen or shows the returned message.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderCancleAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.PartCancleBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activty_part_back.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * @describe 备件核销
 **/

class OrderPartCancleActivity : BaseActivity() {

    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var orderCancleAdapter: OrderCancleAdapter

    companion object {
        /**
         * Puts the order id under "ouid" and the parts under "arrayList", the same keys onCreate
         * reads back.
         */
        fun start(
            context: Context,
            ouid: String,
            arrayList: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>
        ) {
            context.startActivity(IntentExtensions.createIntent(context, OrderPartCancleActivity::class.java, "ouid" to ouid, "arrayList" to arrayList))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件核销")
        setContentView(R.layout.activty_part_back)
        val ouid = intent.getStringExtra("ouid")
        val arrayList =
            intent.getSerializableExtra("arrayList") as ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO>
        viewModel = ViewModelProviders.of(this)[WorkOrderViewModel::class.java]
        recyclerView.layoutManager = LinearLayoutManager(this)
        orderCancleAdapter = OrderCancleAdapter()
        recyclerView.adapter = orderCancleAdapter
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        // With an empty list the adapter stays empty, and a click on next only shows a toast.
        if (arrayList.isNotEmpty()) {
            orderCancleAdapter.setData(arrayList)
        }
        next.click {
            if (arrayList.isEmpty()) {
                toastCenter(this, "没有可核销的备件")
                return@click
            }
            val partList = arrayListOf<PartCancleBean>()
            // Counts rows where at least one count was typed. For example, with three rows and
            // only one use count "2", count is 1. All three rows still go into partList, and blank
            // fields are sent as "0".
            var count = 0
            if (!orderCancleAdapter.getData().isNullOrEmpty()) {
                orderCancleAdapter.getData().forEach {
                    if (!it.currentreturncount.isNullOrEmpty()||!it.currentusecount.isNullOrEmpty()){
                        count++
                    }
                    partList.add(PartCancleBean().apply {
                        this.ouid = it.ouid
                        currentusecount =
                            if (it.currentusecount.isNullOrEmpty()) "0" else it.currentusecount
                        currentreturncount =
                            if (it.currentreturncount.isNullOrEmpty()) "0" else it.currentreturncount
                    })
                }
            }
            // No request is sent if no row has either count filled in.
            if (count==0){
                toastCenter(this,"请填写需要核销的备件")
                return@click
            }
            // The loading dialog is hidden by the observer in subScribeResult when a result
            // arrives.
            LmiotDialog.show(this)
            // The !! operators throw if the stored token or the intent's order id is null.
            viewModel.appHeXiao(getConfig(this@OrderPartCancleActivity).access_token!!, ouid!!, partList)

        }

        subScribeResult()


    }

    private fun subScribeResult() {
        viewModel.partCancleBean.observe(this) {
            LmiotDialog.hidden()
            // Any code other than 200, including a missing data body, shows the server message or
            // an empty toast and keeps the screen open.
            if (it.data?.code == 200) {
                toastCenter(this, "备件核销成功")
                finish()

            } else {
                toastCenter(this, it.data?.message ?: "")
            }
        }
    }
}
