/*
 * Lets the user pick extra service items for an order and returns the chosen ones to the screen
 * that opened it. The caller passes its current selection in the "serviceList" extra. onCreate
 * asks WorkOrderViewModel for the full service list, and subScribeResult fills the adapter from
 * servicelistBean, pre-selecting items whose serviceuid matches that selection. The "next" button
 * collects the selected adapter items, posts them on the default EventBus and closes the screen.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.SettleNewServiceAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.ServiceListOject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlin.Pair

import kotlinx.android.synthetic.main.activity_settle_new_service.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus

class SettleNewServiceActivity : BaseActivity() {
    /**
     * Selection passed in by the caller; it is used only to pre-select items and restore their
     * payamount when the list arrives.
     */
    private var serviceList :ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>?=null

    companion object {
        /**
         * Wraps serviceList under the "serviceList" key, which onCreate reads back with
         * getSerializableExtra.
         */
        fun start(
            context: Context,
            serviceList:ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>
        ) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, SettleNewServiceActivity::class.java,
                    arrayOf<Pair<String, Any?>>("serviceList" to serviceList)
                )
            )
        }
    }
    private lateinit var viewModel:WorkOrderViewModel
    private lateinit var adapter:SettleNewServiceAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("新增服务项")
        // The extra is cast back to the list type that start put in.
        serviceList = intent.getSerializableExtra("serviceList") as ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>
        viewModel=ViewModelProviders.of(this)[WorkOrderViewModel::class.java]
        // The layout is set before the synthetic recyclerView and the next button are used below.
        setContentView(R.layout.activity_settle_new_service)
        adapter=SettleNewServiceAdapter()
        recyclerView.adapter=adapter
        recyclerView.layoutManager= LinearLayoutManager(this)
        recyclerView.addItemDecoration( SpaceItemDecoration(UIUtil.dip2px(this, 1.0)))
        // The fetched list arrives later through servicelistBean, which subScribeResult observes.
        viewModel.appGetServiceList(getConfig().access_token!!)
        subScribeResult()
        //回传已选中的服务项
        click(findViewById<TextView>(R.id.next)){
            val it= adapter.getData()
            val listData=arrayListOf<AppCostdetailsListObject.DataBean.ResultDTO>()
            // With no loaded items, only a toast is shown and the screen stays open.
            if (it==null||it.isEmpty()){
                toastCenter("没有可选择的服务项")
            }else{
                for (bean in it){
                    if (bean.isSelect){
                        listData.add(bean)
                    }
                }
                // If items exist but none are selected, an empty list is still posted and the
                // screen closes.
                EventBus.getDefault().post(listData)
                finish()
            }
        }
    }

    private  fun subScribeResult(){
        viewModel.servicelistBean.observe(this, Observer<ServiceListOject> {
            // Only meta.code 200 is treated as success; any other response leaves the list
            // unchanged with no message.
            if(it!=null&&it.meta.code==200){
                //获取数据成功

                if (!it.data.result.isNullOrEmpty()){
                    //有数据
                    //设置成本价  和实际价格
                    it.data.result.forEach {
                        // Both amounts start at realprice, so realprice 50 gives payamount 50 and
                        // woamount 50.
                        it.payamount=it.realprice
                        it.woamount=it.realprice
                    }
                    //根据选择的item服务项来选中对应的服务项
                    //选中已经选择的
                    //设置之前选择的实付金额
                    if (!serviceList.isNullOrEmpty()){
                        // Each fetched item is compared with every passed-in item. A match sets
                        // isSelect and replaces payamount with the earlier value (for example 40),
                        // while woamount stays at realprice (50). If several passed-in items share
                        // a serviceuid, the last one's payamount wins.
                        it.data.result.forEach { act->
                            serviceList!!.forEach {
                                if (it.serviceuid == act.serviceuid){
                                    act.isSelect=true
                                    act.payamount=it.payamount
                                }
                            }
                        }
                    }
                    adapter.setData( it.data.result)

                }
            }

        })




    }

}
