/*
 * Shows the settlement screen for one work order. It loads that order's cost entries, sorts them
 * into part and service lists inside one OrderSettleBean, and shows title, parts, services and
 * total as four rows of a multi-type list. Totals are recomputed from those lists when data loads
 * and when an EventBus event reports an edited price or a replaced service list. The next button
 * either passes the bean to the payment screen (settletype 1) or confirms and submits the
 * settlement through the view model (settletype 2), whose code-200 result closes the screen.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.SettleOrderPartBinder
import com.renrotro.fsm.adapter.SettleOrderServiceBinder
import com.renrotro.fsm.adapter.SettleOrderTitleBinder
import com.renrotro.fsm.adapter.SettleOrderTotalBinder
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.EventEditPriceBean
import com.renrotro.fsm.bean.OrderSettleBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.android.synthetic.main.activity_settle_order.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettleOrderActivity : BaseActivity(){
    /**
     * Order id taken from the intent and passed to both the load and the settlement calls.
     */
    private var ouid=""
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var items: Items
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Overwritten in onCreate, where a missing extra gives 0; with 0 neither branch in settleOrder
     * runs, so next does nothing.
     */
    private var settletype=1
    /**
     * Single shared state: the adapter rows are this bean's own sub-beans, so changing their
     * fields and then notifying the adapter redraws them.
     */
    private val orderSettleBean=OrderSettleBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("服务结算")
        setContentView(R.layout.activity_settle_order)
        // Paired with unregister in onDestroy; both subscriber methods below rely on this
        // registration.
        EventBus.getDefault().register(this)


        ouid = intent.getStringExtra("ouid")
        settletype = intent.getIntExtra("settletype",0)
        imageRight.setBackgroundResource(R.mipmap.add)
        imageRight.click {
            // Hands over the current service list; the ArrayList event handler later replaces that
            // list as a whole.
            SettleNewServiceActivity.start(this,orderSettleBean.serviceBean.serviceList)
        }

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        items = Items()
        mAdapter = MultiTypeAdapter()
        mAdapter.items = items
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = mAdapter
        // With no item animator, notifyItemChanged on the totals row redraws it without a change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        // Each bean class maps to one binder, so items may only hold these four types.
        mAdapter.register(OrderSettleBean.TitleBean::class.java, SettleOrderTitleBinder())
        mAdapter.register(OrderSettleBean.PartBean::class.java, SettleOrderPartBinder())
        mAdapter.register(OrderSettleBean.ServiceBean::class.java, SettleOrderServiceBinder())
        mAdapter.register(OrderSettleBean.TotalBean::class.java, SettleOrderTotalBinder())
        mAdapter.items = items
        getData()
        subScribeResult()
        settleOrder()
    }
    private fun settleOrder(){
        next.click {
            if (settletype==1){
                // jiesuan is shishou minus zhekou; for example shishou 100 and zhekou 120 give
                // -20, which shows the toast instead of opening payment.
                if (orderSettleBean.totalBean.jiesuan>=0){
                    SelectPayActivity.start(this,ouid,orderSettleBean)
                    finish()
                }else{
                    toastCenter("结算金额不能小于零")
                }
            }else if (settletype==2){
                XPopup.Builder(this)
                        .hasNavigationBar(false)
                        .setPopupCallback(object : SimpleCallback() {})
                        .asConfirm("", "是否结算工单", "取消", "确定", OnConfirmListener {
                            // Parts first, then services, merged into one list sent with the
                            // settlement.
                            val list: ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> = ArrayList()
                            for (item in orderSettleBean.partBean.partList) {
                                list.add(item)
                            }
                            for (item in orderSettleBean.serviceBean.serviceList) {
                                list.add(item)
                            }
                            if (orderSettleBean.totalBean.jiesuan>=0){
                                // Amounts are sent as Double.toString, so 100 becomes "100.0"; a
                                // null or empty shuoming is sent as "". The access_token!! throws
                                // if the config has no token.
                                viewModel.appOrderSettlement(getConfig(this).access_token!!,ouid,"3",
                                        orderSettleBean.totalBean.yingshou.toString(),
                                        orderSettleBean.totalBean.shishou.toString(),
                                        list,
                                        orderSettleBean.totalBean.jiesuan.toString(),
                                        orderSettleBean.totalBean.zhekou.toString(),
                                        if (orderSettleBean.totalBean.shuoming.isNullOrEmpty()) "" else orderSettleBean.totalBean.shuoming)
                            }else{
                                toastCenter("结算金额不能小于零")
                            }

                        }, null, false)
                        .show()
            }

        }
    }
    /**
     * Clears the previous load so a repeated response doesn't duplicate entries; the title's
     * settletype is set again right after this call.
     */
    private fun cleanData(){
        orderSettleBean.partBean.partList.clear()
        orderSettleBean.serviceBean.serviceList.clear()
        orderSettleBean.titleBean.settletype=0
    }
    private fun subScribeResult(){
        viewModel.orderSettlementBean.observe(this, Observer {

            it?.let {
                // A null data or a code other than 200 keeps the screen open; when data is null no
                // message is shown.
                if (it.data!=null&&it.data.code == 200) {
                    toastCenter("结算成功")
                    finish()
                }else{
                    it.data?.let { d -> toastCenter(d.message) }
                }
            }
        })
        viewModel.appCostdetailsListBean.observe(this, Observer {
            // Hides the loading dialog shown in getData, whatever the response.
            LmiotDialog.hidden()
            it?.let {
                if (it.meta.code == 200){
                    val data = it.data
                    items.clear()
                    cleanData()
                    orderSettleBean.titleBean.settletype = settletype
                    // costtype "2" goes to parts and "1" to services; any other value is dropped.
                    // When the result is empty, calculateYS is skipped and the totals keep their
                    // earlier values.
                    if (!it.data.result.isNullOrEmpty()) {
                        data.result.forEach {
                            if (it.costtype=="2"){
                                orderSettleBean.partBean.partList.add(it)
                            }else if (it.costtype=="1"){
                                orderSettleBean.serviceBean.serviceList.add(it)
                            }
                        }
                        calculateYS()
                    }
                    // Fixed row order with the total last; the price-edit handler relies on this
                    // by refreshing only the last position.
                    items.add(orderSettleBean.titleBean)
                    items.add(orderSettleBean.partBean)
                    items.add(orderSettleBean.serviceBean)
                    items.add(orderSettleBean.totalBean)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean:EventEditPriceBean){
        //修改结算总价
        calculateYS()
        // Refreshes only the totals row, the last item.
        mAdapter.notifyItemChanged(mAdapter.itemCount-1)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(arr:ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>){
        //修改结算总价
        orderSettleBean.serviceBean.serviceList.clear()
        // Replaces the services rather than appending to them; parts are untouched.
        orderSettleBean.serviceBean.serviceList.addAll(arr)
        calculateYS()
        mAdapter.notifyDataSetChanged()
    }
    /**
     * zhekou is read, not recomputed. Example: a part with woamount 50 and payamount 40 plus a
     * service with 30 and 30 gives yingshou 80 and shishou 70; with zhekou 5, jiesuan is 65.
     */
    private fun calculateYS(){
        //应收
        orderSettleBean.totalBean.yingshou=getYingShouTotal()
        //实收
        orderSettleBean.totalBean.shishou=getShiShouTotal()
        //结算金额 实收减折扣
        orderSettleBean.totalBean.jiesuan=orderSettleBean.totalBean.shishou-orderSettleBean.totalBean.zhekou
    }
    /**
     * Copies each entry's woamount into payamount, so a later calculateYS gives shishou equal to
     * yingshou.
     */
    private fun y2s(){
        //应收==实收
        for (item in orderSettleBean.partBean.partList){
            item.payamount=item.woamount
        }
        for (item in orderSettleBean.serviceBean.serviceList){
            item.payamount=item.woamount
        }
    }
    //获取应收总金额
    private fun getYingShouTotal():Double{
        // Starts at 0.0, so empty lists give 0.0; Double sums can carry binary rounding.
        var yingshou=0.0
        for (item in orderSettleBean.partBean.partList){
            yingshou+=item.woamount
        }
        for (item in orderSettleBean.serviceBean.serviceList){
            yingshou+=item.woamount
        }
        return yingshou
    }
    //获取实收总金额
    private fun getShiShouTotal():Double{
        // Same traversal as getYingShouTotal, summing payamount instead.
        var shishou=0.0
        for (item in orderSettleBean.partBean.partList){
            shishou+=item.payamount
        }
        for (item in orderSettleBean.serviceBean.serviceList){
            shishou+=item.payamount
        }
        return shishou
    }

    private fun getData() {
        // The dialog stays up until the cost-list observer hides it.
        LmiotDialog.show(this)
        viewModel.appCostdetailsList(getConfig(this).access_token!!, ouid)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Extra keys match the ones onCreate reads; settletype should be 1 or 2 for next to act.
         */
        fun start(context: Context, ouid: String, settletype:Int) {
            context.startActivity(IntentExtensions.createIntent(context, SettleOrderActivity::class.java,
                    arrayOf("ouid" to ouid, "settletype" to settletype)))
        }
    }
}
