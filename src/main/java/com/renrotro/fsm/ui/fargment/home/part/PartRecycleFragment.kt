/*
 * Shows the parts from WorkOrderViewModel.getAppPartsListRecover in a vertical list that reloads
 * on swipe or on refresh(). onViewCreated configures the RecyclerView, triggers the first load and
 * then observes partsListRecover. Each result closes the refresh spinner, and a 200 response
 * replaces the adapter's data.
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

class PartRecycleFragment : ViewPagerAdapterLazyFragment() {

    private lateinit var partListAdapter:PartListAdapter
    private var viewModel: WorkOrderViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each fragment instance gets its own ViewModel, so this list does not share LiveData with
        // other fragments.
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity).inflate(R.layout.fragment_part_list, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.partSwip).setOnRefreshListener { getData() }
        // Replaced on each onViewCreated; the observer below writes to whichever adapter is
        // current.
        partListAdapter=PartListAdapter(false)
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.partListRecycle).layoutManager=layoutManager
        view.findViewById<RecyclerView>(R.id.partListRecycle).addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity, 8.0)))
        view.findViewById<RecyclerView>(R.id.partListRecycle).adapter=partListAdapter
        getData()
        subScribeResult()
    }

    override fun onFragmentShow() {
    }

    override fun onFragmentHide() {
    }


    private var isFirst = true
    /**
     * Works as a skip-once switch: the first call only flips isFirst, and every later one calls
     * getData.
     */
    fun refresh() {
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }

    private fun subScribeResult() {

        viewModel!!.partsListRecover.observe(viewLifecycleOwner, Observer {
            // Runs before the code check, so a null or non-200 response still ends the refresh
            // animation.
            requireView().findViewById<SwipeRefreshLayout>(R.id.partSwip).isRefreshing = false
            if (it != null && it.meta.code == 200) {
                partListAdapter.setData(it.data.result)
            }
        })
    }

    private fun getData() {
        // Throws if the fragment is detached or the access_token is null, and does nothing if
        // viewModel is null.
        viewModel?.getAppPartsListRecover(activity!!.getConfig().access_token!!)
    }
}
