/*
 * Shows a pull-to-refresh list of work orders loaded by getAppFinishEngineerWoList on a
 * WorkOrderViewModel scoped to the host activity. onViewCreated builds the adapter, starts the
 * first load and then subscribes to the view model's LiveData. List results fill the adapter.
 * Successful accept or cancel-pay results reload the list. Row actions in the adapter call back
 * into the view model, so results arrive through the same observers.
 */
package com.renrotro.fsm.ui.fargment.home.order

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

class OrderFinshFragment : ViewPagerAdapterLazyFragment() {
    private var viewModel: WorkOrderViewModel? = null
    private lateinit var adapter: OrderlListAdapter

    companion object {
        fun newInstance(type: Int): OrderFinshFragment {
            val fragment = OrderFinshFragment()
            return fragment
        }
    }

    /**
     * Makes refresh skip its first call only, because onViewCreated already loads the list.
     */
    private var isFirst = true

    override fun onFragmentHide() {

    }

    override fun onFragmentShow() {

    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so the fragment shares one view model instance with the host
        // activity and any other fragment of that activity.
        viewModel = ViewModelProviders.of(activity!!).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity!!).inflate(R.layout.fragment_home_order, null, false)
    }

    /**
     * For example, the first call only clears isFirst, and the second and later calls each reload
     * the list.
     */
    fun refresh() {
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }
    private fun getData() {
        viewModel?.getAppFinishEngineerWoList(activity!!.getConfig()!!.access_token.toString())
    }


    private fun subScribeResult() {

        viewModel?.apply {
            // Observers use viewLifecycleOwner, so they are removed when this fragment's view is
            // destroyed and are not added twice when the view is recreated.
            canclePayBean.observe(viewLifecycleOwner, Observer {
                if (it != null && it.data.code == 200) {
                    toastCenter("取消成功")
                    getData()
                } else {
                    toastCenter(it?.data?.message)
                }
            })
            appReceiveWoBean.observe(viewLifecycleOwner, Observer {
                LmiotDialog.hidden()
                if (it != null && it.data.code == 200) {
                    toastCenter("接单成功")
                    getData()
                } else {
                    toastCenter(it?.data?.message)
                }
            })
            finshEngineerWorkBean.observe(viewLifecycleOwner, Observer {
                // The spinner and dialog are cleared for every response, including a failure, so
                // neither stays on screen when meta.code is not 200.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swip).isRefreshing = false
                LmiotDialog.hidden()
                if (it != null && it.meta.code == 200) {
                    adapter.setData(it.data.result)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A swipe reloads the list and also asks the host for its message count. The cast means
        // the host must be HomeOrderActivity.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swip).setOnRefreshListener {
            getData()
            (activity as HomeOrderActivity).getMsgNum()
        }
        // The three callbacks are, in order: open the detail screen, accept the order, and cancel
        // its payment.
        adapter = OrderlListAdapter({
            OrderDetailActivity.start(activity!!, it)
        }, {
            viewModel!!.appReceiveWo(activity!!.getConfig().access_token!!, it)

        }, {
            viewModel!!.appWorkOrderCancelPay(activity!!.getConfig().access_token!!, it)
        })

        val spaceDecoration =
                SpaceItemDecoration(UIUtil.dip2px(activity!!, 8.0))
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).addItemDecoration(spaceDecoration)
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).layoutManager =
                LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).adapter = adapter
        // Fetching before observing is fine, because LiveData hands the latest value to a new
        // observer. The adapter must already be set, because the list observer writes into it.
        getData()
        subScribeResult()
    }

}
