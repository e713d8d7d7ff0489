/*
 * Shows the engineer's work order list in a RecyclerView, driven by a WorkOrderViewModel shared
 * with the host activity. onViewCreated builds the adapter with callbacks for opening details,
 * accepting an order and cancelling payment, loads the list, then observes three LiveData results.
 * A successful accept or cancel reloads the list, and a list result stops the swipe spinner and
 * hides the loading dialog. The activity calls refresh to trigger reloads.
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
import com.renrotro.fsm.bean.CancelPayObject
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.WoPartApplyConfirmObject
import com.renrotro.fsm.ui.activity.order.HomeOrderActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import net.lucode.hackware.magicindicator.buildins.UIUtil

import unnamed.ViewPagerAdapterLazyFragment

class OrderWaitFragment : ViewPagerAdapterLazyFragment() {
    private var viewModel: WorkOrderViewModel? = null
   private lateinit var  adapter: OrderlListAdapter
    /**
     * Read and cleared only by refresh, so the activity's first refresh call does nothing.
     */
    private var isFirst = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so every fragment of that activity asking for WorkOrderViewModel
        // gets the same instance and its LiveData.
        viewModel = ViewModelProviders.of(activity!!).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity!!)
            .inflate(R.layout.fragment_home_order, null, false)
    }

    override fun onFragmentShow() {
    }

    override fun onFragmentHide() {
    }

    companion object {
        fun newInstance(type: Int): OrderWaitFragment {
            return OrderWaitFragment()
        }
    }

    // The first call is skipped because onViewCreated already loads the list
    fun refresh() {
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }

    private fun getData() {
        if (viewModel != null) {
            // Throws if getConfig returns null, since the token is read through a non-null
            // assertion.
            viewModel!!.getEngineerWoList(getConfig(activity!!)!!.access_token.toString())
        }
    }


    private fun subScribeResult() {
        if (viewModel != null) {
             viewModel!!.canclePayBean.observe(viewLifecycleOwner, Observer<CancelPayObject> {
                 // A null result or any code other than 200 falls to the else branch, which toasts
                 // the server message, possibly null.
                 if(it!=null&&it.data.code==200){
                     toastCenter(this, "取消成功")
                     getData()
                 }else{
                    toastCenter(this,it?.data?.message)
                 }
             })
            viewModel!!.appReceiveWoBean.observe(viewLifecycleOwner, Observer<WoPartApplyConfirmObject> {
                LmiotDialog.hidden()
                if(it!=null&&it.data.code==200){
                    toastCenter(this, "接单成功")
                    getData()
                }else{
                    toastCenter(this,it?.data?.message)
                }
            })
            viewModel!!.engineerWorkBean.observe(viewLifecycleOwner, Observer<EngineerWoListObject> {
                // The spinner is reset whatever the outcome, so a failed load never leaves it
                // spinning.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swip).isRefreshing = false
                LmiotDialog.hidden()

                // On failure the adapter keeps its previous items.
                if(it!=null&&it.meta.code==200){
                    adapter.setData(it.data.result)
                }
            })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh also asks the host for a new message count, so the host must be a
        // HomeOrderActivity or the cast throws.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swip)
            .setOnRefreshListener { getData()
                (activity as HomeOrderActivity).getMsgNum()
            }
      val onDetail:((String)->Unit)={
            OrderDetailActivity.start(activity!!,it)
        }
        val onReceive:((String)->Unit)={
          viewModel!!.appReceiveWo(getConfig(activity!!)!!.access_token!!,it)
        }
        val onCancel:((String)->Unit)={
            viewModel!!.appWorkOrderCancelPay(getConfig(activity!!)!!.access_token!!,it)
        }
        adapter= OrderlListAdapter(onDetail,onReceive,onCancel)
        // Converts 8 dp to pixels for the gap between rows, e.g. 16 px on a screen with density 2.
        val dip2px = UIUtil.dip2px(activity!!, 8.0)
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).addItemDecoration(SpaceItemDecoration(dip2px))
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).layoutManager = LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).adapter = adapter
        getData()
        // Observing after the load request is fine because LiveData hands its latest value to an
        // observer when it becomes active.
        subScribeResult()

    }
}
