/*
 * Shows an engineer's work orders in a pull-to-refresh list backed by a WorkOrderViewModel that is
 * shared with the host activity. onViewCreated builds the adapter, whose callbacks open an order's
 * details, accept an order or cancel a payment, then requests the list and registers the
 * observers. An accept or cancel result with code 200 triggers a reload, and each list result
 * stops the refresh spinner and fills the adapter. The host calls refresh, which skips its first
 * call because onViewCreated has already loaded the list.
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

/**
 * 工单
 */
class OrderAllFragment : ViewPagerAdapterLazyFragment() {

    private lateinit var adapter: OrderlListAdapter
    private var viewModel: WorkOrderViewModel? = null

    companion object {
        fun newInstance(type: Int): OrderAllFragment {
            val fragment = OrderAllFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the activity, so other fragments of the same activity
        // observe the same results.
        viewModel = ViewModelProviders.of(this.activity!!).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity!!).inflate(R.layout.fragment_home_order, null, false)

    }

    /**
     * Starts true so that the first refresh after creation does not repeat the load that
     * onViewCreated already made.
     */
    private var isFirst = true

    fun refresh() {
        if (!isFirst) getData()
        isFirst = false
    }

    /**
     * The list arrives through the allengineerWorkBean observer, not as a return value.
     */
    private fun getData() {
        viewModel?.getAppAllEngineerWoList(
            getConfig(this.activity!!)!!.access_token.toString()
        )


    }

    private fun subScribeResult() {

        // Success is judged by data.code; on a null result the toast gets a null message.
        viewModel?.canclePayBean?.observe(viewLifecycleOwner, Observer {
            if (it != null && it.data.code == 200) {
                this.toastCenter("取消成功")
                getData()
            } else {
                this.toastCenter(it?.data?.message)
            }
        })
        viewModel?.appReceiveWoBean?.observe(viewLifecycleOwner, Observer {
            LmiotDialog.hidden()
            if (it == null || it.data.code != 200) {
                this.toastCenter(it?.data?.message)
            } else {
                this.toastCenter("接单成功")
                getData()
            }

        })

        // The spinner and dialog are cleared before the check, so a failed or null load still ends
        // the refresh but keeps the old rows.
        viewModel?.allengineerWorkBean?.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swip).isRefreshing = false
            LmiotDialog.hidden()
            if (it == null || it.meta.code != 200) {
                return@Observer
            }

            adapter.setData(it.data.result)

        })
    }

    override fun onFragmentShow() {

    }

    override fun onFragmentHide() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Besides reloading, a swipe asks the host activity to update its message count, which
        // requires the host to be a HomeOrderActivity.
        view.findViewById<SwipeRefreshLayout>(R.id.swip).setOnRefreshListener {
            getData()
            (this.activity as HomeOrderActivity).getMsgNum()

        }
        // Each lambda receives the item value from the adapter and passes it unchanged to the
        // detail screen, the accept call or the cancel call.
        adapter = OrderlListAdapter(
            {
                OrderDetailActivity.start(activity!!, it)
            },
            {
                viewModel!!.appReceiveWo(getConfig(activity!!)!!.access_token!!, it)
            },
            {
                viewModel!!.appWorkOrderCancelPay(getConfig(activity!!)!!.access_token!!, it)
            }

        )
        view.findViewById<RecyclerView>(R.id.orderRecyclerView).addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(
                    activity!!,
                    8.0
                )
            )
        )

        view.findViewById<RecyclerView>(R.id.orderRecyclerView).layoutManager =
            LinearLayoutManager(activity!!)
        view.findViewById<RecyclerView>(R.id.orderRecyclerView).adapter = adapter


        getData()
        // The observers are registered after the request, so they still receive a result that has
        // already been posted, because LiveData hands its latest value to a new observer.
        subScribeResult()
    }

}
