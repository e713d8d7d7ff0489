/*
 * Lets the user pick a fault type from the "faulttype" dictionary and sends the choice back over
 * EventBus. The request starts in onCreate, and subScribeResult's observer builds the list once
 * the response arrives. Before showing it, the observer marks the entry whose value matches the
 * incoming bean and sets isZhankai on every parent that has children. Pressing next posts the
 * first selected item, or a bean with isSelect false if none is selected, and then closes the
 * screen. fBean holds the incoming choice and mAdapter holds the loaded list, and both are shared
 * between the observer and the click handler.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderFaultAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.EventFaulTypeBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_order_fault_type.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus

class OrderFaultTypeActivity : BaseActivity() {

    companion object {
        /**
         * Puts the bean under the key "data", which onCreate reads back with getSerializableExtra,
         * so the bean type must stay Serializable.
         */
        fun start(context: Context, data: EventFaulTypeBean) {
            context.startActivity(
                IntentExtensions.createIntent(context, OrderFaultTypeActivity::class.java, arrayOf("data" to data))
            )
        }
    }

    /**
     * The selection passed in by the caller; the observer uses its isSelect and itemvalue only to
     * pre-mark the matching list entry.
     */
    private lateinit var fBean: EventFaulTypeBean
    /**
     * Set only after a response with meta code 200 and a non-null result, so the click handler
     * checks isInitialized before using it.
     */
    private lateinit var mAdapter: OrderFaultAdapter
    private lateinit var viewModel: WorkOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("请选择")
        setContentView(R.layout.activity_order_fault_type)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Starts the dictionary request; the result comes back through appDicItemBean, which
        // subScribeResult observes.
        viewModel.getAppDicItem(getConfig(this).access_token!!, "faulttype")
        //接收传递过来的数据
        val data = intent.getSerializableExtra("data") as EventFaulTypeBean
        this.fBean = data
        // Gives each row full width and wrap-content height instead of the default layout params.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            //实现宽高自适应
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }

        }
        linearLayoutManager.setAutoMeasureEnabled(true)
        recyclerViewType.layoutManager = linearLayoutManager
        recyclerViewType.addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(
                    this@OrderFaultTypeActivity,
                    8.0
                )
            )
        )
        // Registered after fBean is assigned, because the observer reads fBean when it pre-marks
        // the previous choice.
        subScribeResult()


        next.click {
            // Does nothing, and keeps the screen open, while the list is not loaded or is empty.
            if (::mAdapter.isInitialized && !mAdapter.getData().isNullOrEmpty()) {


                // Checks in list order, looking at each parent before its children, and the first
                // hit wins. For example, if parent 0 is unselected but its child 1 is selected,
                // that child is posted even if parent 2 is also selected.
                for (i in 0 until mAdapter.getData().size) {
                    val dto = mAdapter.getData()[i]
                    if (dto.isSelect) {
                        val bean = EventFaulTypeBean()
                        bean.itemlable = dto.itemlable
                        bean.itemvalue = dto.itemvalue
                        bean.isSelect = true
                        EventBus.getDefault().post(bean)
                        finish()
                        return@click
                    } else {
                        for (j in dto.children.indices) {
                            val dto1 = dto.children[j]
                            if (dto1.isSelect) {
                                val bean = EventFaulTypeBean()
                                bean.itemlable = dto1.itemlable
                                bean.itemvalue = dto1.itemvalue
                                bean.isSelect = true
                                EventBus.getDefault().post(bean)
                                finish()
                                return@click
                            }
                        }
                    }

                }
                //没有选择，清除故障类型
                val bean = EventFaulTypeBean()
                // No item is selected, so an empty bean with isSelect false is posted, which tells
                // the receiver to clear the fault type.
                bean.isSelect = false
                EventBus.getDefault().post(bean)
                finish()

            }
        }
    }

    private fun subScribeResult() {
        viewModel.appDicItemBean.observe(this) {
            if (it != null) {
                if (it.meta.code == 200) {
                    if (it.data.result != null) {
                        // Marks every top-level item whose value equals the previous choice. A
                        // parent's children are searched only when the parent itself does not
                        // match.
                        if (fBean.isSelect) {
                            val strValue = fBean.itemvalue
                            for (dto in it.data.result) {
                                if (dto.itemvalue == strValue) {
                                    dto.isSelect = true
                                } else {
                                    if (!dto.children.isNullOrEmpty()) {
                                        for (dto1 in dto.children) {
                                            if (dto1.itemvalue == strValue) {
                                                dto1.isSelect = true
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        for (dto in it.data.result) {
                            if (!dto.children.isNullOrEmpty()) {
                                dto.isZhankai = true
                            }
                        }
                        // Each new delivery builds a fresh adapter over the result and replaces
                        // the one shown.
                        mAdapter = OrderFaultAdapter(it.data.result)
                        recyclerViewType.adapter = mAdapter
                    }
                }
            }
        }
    }
}
