/*
 * Lists the parts returned by WorkOrderViewModel.getAppPartsListApply in a vertical RecyclerView
 * with pull-to-refresh. onViewCreated wires the list, requests data and observes
 * partsListApplyBean. Each emission stops the spinner and, on a 200 code, replaces the adapter's
 * rows. Later reloads come from a swipe or from refresh().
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

class PartApplyFragment : ViewPagerAdapterLazyFragment() {

    private lateinit var partListAdapter:PartListAdapter
    private var viewModel: WorkOrderViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment; until it is set, getData's safe call sends no request.
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity).inflate(R.layout.fragment_part_list, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.partSwip).setOnRefreshListener { getData() }
        partListAdapter=PartListAdapter(true)
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.partListRecycle).layoutManager=layoutManager
        view.findViewById<RecyclerView>(R.id.partListRecycle).addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity, 8.0)))
        view.findViewById<RecyclerView>(R.id.partListRecycle).adapter=partListAdapter
        // Loading before observing is fine, because LiveData hands its latest value to a new
        // observer.
        getData()
        subScribeResult()
    }

    override fun onFragmentShow() {
    }

    override fun onFragmentHide() {
    }


    private var isFirst = true
    /**
     * The first call only clears isFirst; each later call refetches.
     */
    fun refresh() {
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }

    private fun subScribeResult() {

        viewModel!!.partsListApplyBean.observe(viewLifecycleOwner, Observer {
            // Cleared on every emission, so a null or failed response also stops the spinner but
            // keeps the old rows.
            requireView().findViewById<SwipeRefreshLayout>(R.id.partSwip).isRefreshing = false
            if (it != null && it.meta.code == 200) {
               partListAdapter.setData(it.data.result)
            }
        })
    }

    private fun getData() {
        // Throws if the fragment has no activity or the stored access_token is null.
        viewModel?.getAppPartsListApply(activity!!.getConfig().access_token!!)
    }
}
