/*
 * Shows supervision records awaiting reply in a swipe-to-refresh RecyclerView, loading them
 * through the view model of the hosting ExigiActivity. onViewCreated sets up the refresh listener,
 * layout manager, spacing decoration and adapter, then requests data and observes superviseBean.
 * Each emission with meta code 200 replaces the adapter contents and stops the refresh spinner. No
 * loading dialog is shown around requests. The host must be ExigiActivity, since both the request
 * and the observer cast activity to it.
 */
package com.renrotro.fsm.ui.fargment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ExigiWaitAdapter
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import net.lucode.hackware.magicindicator.buildins.UIUtil

import unnamed.ViewPagerAdapterLazyFragment

class ExigiWaitReplyFragment : ViewPagerAdapterLazyFragment(){
    private lateinit var exigiWaitAdapter: ExigiWaitAdapter
    private lateinit var viewModel: WorkOrderViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = LayoutInflater.from(activity ?: throw NullPointerException())
        .inflate(R.layout.fragment_exigi_wait, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipLY).let {
            it.setOnRefreshListener {
                // A pull reloads this list and also triggers the host activity's own refresh.
                getData()
                (activity as ExigiActivity).refresh()
            }
        }
        exigiWaitAdapter = ExigiWaitAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(activity ?: throw NullPointerException())
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run{
            // A spacing of 8 dp is converted to pixels for the current screen density before it is
            // used as the item gap.
            addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity,8.0)))
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.adapter = exigiWaitAdapter
        }
        getData()
        subScribeResult()
    }

    private fun subScribeResult() {
        (activity as ExigiActivity).viewModel.superviseBean.observe(viewLifecycleOwner, Observer<SuperviseObject>{
            // Null emissions, or ones with any other code, leave the list untouched and the
            // spinner running.
            if (it!=null&&it.meta.code==200){
                setData(it.data.result)
            }
        })
    }

    fun getData()
    {
        (activity as ExigiActivity).viewModel.appEngineerSupervise(getConfig(activity ?: throw NullPointerException()).access_token!!)
    }
    /**
     * Calls requireView, so it throws if invoked before the view exists or after it is destroyed.
     */
    fun setData(datas:ArrayList<SuperviseObject.DataBean.ResultBean>)
    {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipLY).isRefreshing = false
        exigiWaitAdapter.setData(datas)
    }

    override fun onFragmentShow() {

    }

    override fun onFragmentHide() {
    }
}
