/*
 * Fetches the list from WorkOrderViewModel.getAppPartsListOut and shows it in a pull-to-refresh
 * RecyclerView. The ViewModel comes from onCreateView; onViewCreated then sets up the list, starts
 * a load and observes partsListOutBean. Each update stops the refresh indicator, and only a
 * non-null answer with meta.code 200 replaces what the adapter holds.
 */
package com.renrotro.fsm.ui.fargment.home.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartListAdapter
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import net.lucode.hackware.magicindicator.buildins.UIUtil
import unnamed.ViewPagerAdapterLazyFragment

class PartGetFragment : ViewPagerAdapterLazyFragment() {
    private lateinit var partListAdapter:PartListAdapter
    private var viewModel: WorkOrderViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity).inflate(R.layout.fragment_part_list, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A swipe reruns the same request; the spinner is turned off by the observer, not here.
        view.findViewById<SwipeRefreshLayout>(R.id.partSwip).setOnRefreshListener { getData() }
        partListAdapter=PartListAdapter(false)
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.partListRecycle).layoutManager=layoutManager
        view.findViewById<RecyclerView>(R.id.partListRecycle).addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity, 8.0)))
        view.findViewById<RecyclerView>(R.id.partListRecycle).adapter=partListAdapter
        getData()
        // Subscribing after the request still delivers its result, since LiveData replays the last
        // value to a newly added observer.
        subScribeResult()
    }

    override fun onFragmentShow() {
    }

    override fun onFragmentHide() {
    }


    private var isFirst = true
    fun refresh() {
        // Skipped on the first call, while isFirst is still true.
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }

    private fun subScribeResult() {

        viewModel!!.partsListOutBean.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.partSwip).isRefreshing = false
            // Otherwise, for example with a code of 500, the previous rows stay on screen.
            if (it != null && it.meta.code == 200) {
                partListAdapter.setData(it.data.result)
            }
        })
    }

    private fun getData() {
        // Uses the ViewModel only if onCreateView has set it; the !! calls throw without an
        // activity or token.
        viewModel?.getAppPartsListOut(activity!!.getConfig().access_token!!)
    }
}
