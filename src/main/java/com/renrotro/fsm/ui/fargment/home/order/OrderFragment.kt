/*
 * Shows one tab of an engineer's work orders as a swipe-to-refresh list, and the "type" argument
 * chooses which of three lists is loaded. newInstance stores the type, and onCreateView reads it
 * and gets a ViewModel scoped to this fragment. onViewCreated wires the list and the adapter's
 * item actions to the ViewModel, then sends the first request and subscribes to results. The
 * observers hide the loading dialog, fill the adapter and, after a successful accept or cancel,
 * load the list again.
 */
package com.renrotro.fsm.ui.fargment.home.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderlListAdapter
import com.renrotro.fsm.ui.activity.order.HomeOrderActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import net.lucode.hackware.magicindicator.buildins.UIUtil

import unnamed.ViewPagerAdapterLazyFragment

class OrderFragment : ViewPagerAdapterLazyFragment() {

    companion object {

        fun newInstance(type : Int): OrderFragment {

            val orderFragment = OrderFragment()
            val bundle = Bundle()

            // onCreateView reads this same key; any type other than 1, 2 or 3 makes getData send
            // no request.
            bundle.putInt("type", type)
            orderFragment.arguments = bundle

            return orderFragment
        }
    }

    private lateinit var adapter: OrderlListAdapter
    private var viewModel : WorkOrderViewModel ?= null
    /**
     * The first call to refresh is skipped, since onViewCreated already loads the list once.
     */
    private var isFirst = true
    private var type = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       type = arguments?.getInt("type")!!
       // Scoped to this fragment, so each tab keeps its own ViewModel and
       // its LiveData.
       viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
       return LayoutInflater.from(activity!! as Context).inflate(R.layout.fragment_home_order, null, false)
    }


    /**
     * The first call only clears isFirst; every later call loads the list again.
     */
    fun refresh(){
        if (!isFirst){
            getData()
        }
        isFirst = false
    }


    private fun getData() {
        // Each type calls a different ViewModel request, and its result arrives later through
        // engineerWorkBean rather than as a return value.
        when (type) {
            1 ->  viewModel?.getAppAllEngineerWoList(getConfig(activity!!)!!.access_token.toString())
            2 -> viewModel?.getEngineerWoList(getConfig(activity!!)!!.access_token.toString())
            3 ->viewModel?.getAppFinishEngineerWoList(getConfig(activity!!)!!.access_token.toString())
        }


    }

    private fun subScribeResult(){
        viewModel?.apply {
            // A null response reaches the else branch and shows no message.
            canclePayBean.observe(viewLifecycleOwner, Observer { response->
                if (response != null && response.data.code == 200 ) {
                    toastCenter(this@OrderFragment, "取消成功")
                    getData()
                } else {
                    toastCenter(this@OrderFragment, response?.data?.message)
                }
            })

            // On success the current tab's list is requested again, so the accepted order is shown
            // in its new state.
            appReceiveWoBean.observe(viewLifecycleOwner, Observer {response->
                LmiotDialog.hidden()
                if (response != null && response.data.code == 200){
                    toastCenter(this@OrderFragment,"接单成功")
                    getData()
                }else{
                    toastCenter(this@OrderFragment,response?.data?.message)
                }
            })

            //获取工单列表
            engineerWorkBean.observe(viewLifecycleOwner, Observer {it->
               requireView().findViewById<SwipeRefreshLayout>(R.id.swip).isRefreshing = false
                LmiotDialog.hidden()
                // This check reads meta.code, while the other observers read data.code; on failure
                // the previous list stays on screen.
                if (it != null && it.meta.code == 200){
                    adapter.setData(it.data.result)
                }
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the host activity to be a HomeOrderActivity; a swipe also asks it to
        // update its message count.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swip).setOnRefreshListener {
            getData()
            (activity as HomeOrderActivity).getMsgNum()
        }

        // The three callbacks open the order detail, accept an order and cancel a payment, each
        // with the value the adapter passes for the tapped item.
        adapter = OrderlListAdapter({
            OrderDetailActivity.start(activity!!,it)
        },{
            viewModel!!.appReceiveWo(getConfig(activity!!).access_token!!,it)
        },{
            viewModel!!.appWorkOrderCancelPay(getConfig(activity!!).access_token!!,it)
        })
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).apply {
            addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity!!,8.0)))
            layoutManager = LinearLayoutManager(activity!!)
            adapter = this@OrderFragment.adapter
        }


        // The request is sent before the observers attach; LiveData still hands an observer the
        // value already set when it starts observing.
        getData()
        subScribeResult()
    }

    /**
     * Becoming hidden or shown does nothing here; reloading goes through refresh.
     */
    override fun onFragmentHide() {

    }

    override fun onFragmentShow() {

    }


}
