/*
 * Shows the parts list from WorkOrderViewModel.getAppPartsListReturn in a vertical RecyclerView,
 * reloaded by pull-to-refresh or by refresh(). onCreateView obtains the ViewModel first, so
 * onViewCreated can then build the list, ask for data and subscribe to partsListReturnBean. Each
 * update from that LiveData ends the refresh animation and, when meta.code is 200, swaps in the
 * new result.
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

class PartBackFragment : ViewPagerAdapterLazyFragment() {
    private lateinit var partListAdapter:PartListAdapter
    private var viewModel: WorkOrderViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        return LayoutInflater.from(activity).inflate(R.layout.fragment_part_list, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.partSwip).setOnRefreshListener { getData() }
        // The false flag is passed as is; only PartApplyFragment passes true.
        partListAdapter=PartListAdapter(false)
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.partListRecycle).layoutManager=layoutManager
        // Spacing of 8 dp, converted to pixels for the current screen density.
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
     * isFirst belongs to this instance, so its first refresh() does nothing and later ones reload.
     */
    fun refresh() {
        if (!isFirst) {
            getData()
        }
        isFirst = false
    }

    private fun subScribeResult() {

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again in the next onViewCreated.
        viewModel!!.partsListReturnBean.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.partSwip).isRefreshing = false
            if (it != null && it.meta.code == 200) {
                partListAdapter.setData(it.data.result)
            }
        })
    }

    private fun getData() {
        // Both !! operators throw if the fragment is detached or no access_token is stored.
        viewModel?.getAppPartsListReturn(activity!!.getConfig().access_token!!)
    }
}
