/*
 * Shows a yearly overview as a vertical list of cards. getData shows a loading dialog and asks
 * OverViewViewModel for the yearly totals. The observer on yearBean turns the first result into up
 * to five list entries. Each entry is a clone of that result tagged with a binderType, and the
 * MultiTypeAdapter linker uses that tag to pick one of five binders. Pull-to-refresh repeats the
 * same request.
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
import com.example.yideng.loaddialoglibrary.LmiotDialog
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
import me.drakeet.multitype.MultiTypeAdapter
import net.lucode.hackware.magicindicator.buildins.UIUtil
import unnamed.ViewPagerAdapterLazyFragment

class OverviewYearFragment : ViewPagerAdapterLazyFragment() {
    private lateinit var viewModel: OverViewViewModel
    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var items: Items
    override fun onFragmentShow() {

    }

    override fun onFragmentHide() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment and is fetched here, before the view exists,
        // so onViewCreated can already observe it.
        viewModel = ViewModelProviders.of(this).get(OverViewViewModel::class.java)
        return LayoutInflater.from(activity!!)
            .inflate(R.layout.fragment_overview_chart, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = Items()
        mAdapter = MultiTypeAdapter()
        // Binder order matters because the linker returns an index into this list. binderType 1,
        // or any unknown value, selects OverViewOrderBinder; 2 selects satisfaction, 3 service
        // rank, 4 part and 5 handle. Reordering the binders changes which card draws which data.
        mAdapter.register(OverViewObject.DataBean.ResultDTO::class.java)
            .to(OverViewOrderBinder(), OverViewSatisfactionBinder(), OverViewServiceRankBinder(),OverViewPartBinder(),OverViewHandleBinder())
            .withLinker { _, t ->
                return@withLinker when (t.binderType.toInt()) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    else -> 0
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The 8 dp gap is converted to pixels for the current screen density before it is given to
        // the decoration.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity!!, 8.0)))
        // The adapter keeps this same Items instance, so the observer can clear and refill items
        // in place and then only needs notifyDataSetChanged.
        mAdapter.items = items
        getData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView).setOnRefreshListener {
            getData()
        }
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.yearBean.observe(viewLifecycleOwner, object : Observer<OverViewObject> {
            override fun onChanged(overViewObject: OverViewObject?) {
                // The spinner and the loading dialog are dismissed on every emission, including
                // null or non-200 responses, so neither stays up after a failed request.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView).isRefreshing =
                    false
                LmiotDialog.hidden()
                if (overViewObject != null) {
                    if (overViewObject.meta.code == 200) {
                        // The list is replaced only on a 200 code; on any other outcome the
                        // previous cards stay on screen.
                        items.clear()

                        val data = overViewObject.data!!
                        if (!data.result.isNullOrEmpty()) {
                            val resultDTO = data.result[0]
                            if (!resultDTO.wocount.isNullOrEmpty()) {
                                // The same object is tagged and then cloned, so each added copy
                                // keeps its own binderType. For example, with only wocount and
                                // partscount filled, the list gets two copies tagged 1 and 4,
                                // drawn by the order and part binders.
                                resultDTO.binderType = 1
                                items.add(resultDTO.clone())
                            }
                            if (!resultDTO.woappraisecount.isNullOrEmpty()) {
                                resultDTO.binderType = 2
                                items.add(resultDTO.clone())
                            }
                            if (!resultDTO.wocountsort.isNullOrEmpty()) {
                                resultDTO.binderType = 3
                                items.add(resultDTO.clone())
                            }
                            if (!resultDTO.partscount.isNullOrEmpty()) {
                                resultDTO.binderType = 4
                                items.add(resultDTO.clone())
                            }
                            if (!resultDTO.wosupervisecount.isNullOrEmpty()) {
                                resultDTO.binderType = 5
                                items.add(resultDTO.clone())
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun getData() {
        // The dialog shown here is hidden by the yearBean observer, which also receives the result
        // of this request.
        LmiotDialog.show(activity!!)
        viewModel.getAppAsTotalAllYear(getConfig(activity!!).access_token!!)
    }
}
