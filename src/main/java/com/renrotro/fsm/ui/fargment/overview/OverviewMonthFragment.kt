/*
 * Shows the monthly overview as a vertical list of up to five cards, all built from one result
 * object. On view creation it registers five binders for a single DTO type, chosen per item by its
 * binder type. It then requests data through the ViewModel with the stored access token and
 * observes monthBean. On a code-200 response, the first result is split into one tagged clone per
 * non-empty section and the list is redrawn. Pull-to-refresh repeats the same request.
 */
package com.renrotro.fsm.ui.fargment.overview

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
import com.renrotro.fsm.adapter.OverViewHandleBinder
import com.renrotro.fsm.adapter.OverViewOrderBinder
import com.renrotro.fsm.adapter.OverViewPartBinder
import com.renrotro.fsm.adapter.OverViewSatisfactionBinder
import com.renrotro.fsm.adapter.OverViewServiceRankBinder
import com.renrotro.fsm.bean.OverViewObject
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.OverViewViewModel
import com.library.flowlayout.SpaceItemDecoration

import me.drakeet.multitype.Items
import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypeAdapter

import net.lucode.hackware.magicindicator.buildins.UIUtil

import unnamed.ViewPagerAdapterLazyFragment

 class OverviewMonthFragment  : ViewPagerAdapterLazyFragment(){

    /**
     * Backing list handed to the adapter once; the observer clears and refills it in place, then
     * calls notifyDataSetChanged.
     */
    private lateinit var items: Items
    private lateinit var mAdapter: MultiTypeAdapter

    private lateinit var viewModel: OverViewViewModel

    override fun onFragmentHide() {
    }

    override fun onFragmentShow() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment and created in onCreateView, so it exists before onViewCreated
        // calls getData and subscribes.
        viewModel = ViewModelProviders.of(this).get(OverViewViewModel::class.java)
        return LayoutInflater.from(activity!!).inflate(R.layout.fragment_overview_chart, null, false)
    }
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         items =  Items()
         mAdapter = MultiTypeAdapter()
         // The five binders are registered in this order, and the linker's return value is an
         // index into it.
         mAdapter.register(OverViewObject.DataBean.ResultDTO::class.java)
             .to(OverViewOrderBinder(),OverViewSatisfactionBinder(),OverViewServiceRankBinder(),OverViewPartBinder(),OverViewHandleBinder())
             .withLinker(object : Linker<OverViewObject.DataBean.ResultDTO> {
                 // maps binder type 1..5 to the binder registered at index 0..4
                 override fun index(position: Int, item: OverViewObject.DataBean.ResultDTO): Int {
                     // Example: an item tagged 3 returns 2, which selects
                     // OverViewServiceRankBinder; any unknown tag falls back to 0, the order
                     // binder.
                     return when(item.getBinderType()){
                         1-> 0
                         2-> 1
                         3->2
                         4->3
                         5->4
                         else->0

                     }
                 }
             })

         requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
             LinearLayoutManager(activity, RecyclerView.VERTICAL,false)
         requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = (mAdapter)
         // The 8dp gap is converted to pixels for the current screen, e.g. 16 px at a density of
         // 2.0.
         val space =
             UIUtil.dip2px(
                 activity!!,
                 8.0
             )

         requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpaceItemDecoration(space))



         // The adapter holds the list reference before any data arrives, so it starts empty.
         mAdapter.setItems(items)
         // The request is sent before subscribing; LiveData hands its current value to a newly
         // added observer, so a value already set is still delivered.
         getData()

         // A refresh repeats the same request, and the observer stops the spinner when a value
         // arrives.
         requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView).setOnRefreshListener(
             object:SwipeRefreshLayout.OnRefreshListener {
                 override fun onRefresh() {
                     getData()
                 }
             }
         )

         subScribeResult()
     }

    private fun subScribeResult() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again
        // when it is recreated, without stacking.
        viewModel.monthBean.observe(viewLifecycleOwner,object :Observer<OverViewObject> {
            override fun onChanged(t: OverViewObject?) {
                val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView)
                // The spinner is stopped before the checks, so null or non-200 responses also end
                // the refresh.
                layout.isRefreshing = false
                if(t!=null&&t!!.meta.code == 200) {
                    // The list is cleared only on success, so a failed response leaves the
                    // previous cards on screen.
                    items.clear()
                    val result = t!!.data.result
                    if(result!=null&&result.isNotEmpty()) {
                        // Only the first result entry is used; any later entries are ignored.
                        var dto =result[0]
                        if(dto.wocount!=null&& dto.wocount!!.isNotEmpty()) {
                            // binderType is set on dto just before each clone(), and the linker
                            // reads it from each added item to pick that item's card; a response
                            // with only partscount non-empty yields one item tagged 4.
                            dto.setBinderType(1)
                            items.add(dto.clone())
                        }
                        if(dto.woappraisecount!=null&&dto.woappraisecount!!.isNotEmpty()){
                            dto.setBinderType(2)
                            items.add(dto.clone())
                        }
                        if(dto.wocountsort!=null&&dto.wocountsort!!.isNotEmpty()){
                            dto.setBinderType(3)
                            items.add(dto.clone())
                        }
                        if(dto.partscount!=null&&dto.partscount!!.isNotEmpty()){
                            dto.setBinderType(4)
                            items.add(dto.clone())
                        }
                        if(dto.wosupervisecount!=null&&dto.wosupervisecount!!.isNotEmpty()){
                            dto.setBinderType(5)
                            items.add(dto.clone())
                        }
                    }
                    // The redraw also runs when result is empty, which leaves an empty list.
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun getData(){
        // The token comes from stored config, and !! throws if access_token is null.
        val token = getConfig(activity!!).access_token!!
        viewModel.getAppAsTotalAllMonth(token)

    }
}
