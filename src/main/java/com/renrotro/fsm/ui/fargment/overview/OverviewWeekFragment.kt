/*
 * Shows the weekly overview as a vertical card list fed by OverViewViewModel.weekBean. It uses the
 * same adapter setup as the quarterly screen: a single result class is rendered by five binders,
 * chosen by a binderType tag on each copy. onViewCreated registers the binders, requests the week
 * data, installs the refresh listener and then subscribes. Each successful response clears the
 * shared Items list, refills it from the first result and redraws everything.
 */
package com.renrotro.fsm.ui.fargment.overview

import android.annotation.SuppressLint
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
import me.drakeet.multitype.MultiTypeAdapter
import net.lucode.hackware.magicindicator.buildins.UIUtil
import unnamed.ViewPagerAdapterLazyFragment

class OverviewWeekFragment : ViewPagerAdapterLazyFragment() {
    private lateinit var viewModel: OverViewViewModel
    /**
     * Shared by reference with mAdapter through mAdapter.items; the observer mutates it in place
     * instead of replacing it.
     */
    private lateinit var items: Items
    private lateinit var mAdapter: MultiTypeAdapter

    @SuppressLint("InflateParams")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // The ViewModel is scoped to this fragment, and it has to exist before onViewCreated,
        // which calls getData and observes weekBean.
        viewModel = ViewModelProviders.of(this).get(OverViewViewModel::class.java)

        // Inflated with a null parent, so the InflateParams lint warning is suppressed.
        return LayoutInflater.from(activity!!)
                .inflate(R.layout.fragment_overview_chart, null, false)

    }

    @SuppressLint("WrongConstant", "FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = Items()

        mAdapter = MultiTypeAdapter()

        // The position of each binder in this to() call is the index the linker returns.
        mAdapter.register(OverViewObject.DataBean.ResultDTO::class.java)
                .to(
                        OverViewOrderBinder(),//工单
                        OverViewSatisfactionBinder(),//回访评价
                        OverViewServiceRankBinder(),//人员绩效
                        OverViewPartBinder(),//配件
                        OverViewHandleBinder()//巡检绩效
                ).withLinker { _, t ->
                    when (t.binderType) {
                        // Tags 1, 2 and 3 select the order, satisfaction and service-rank binders;
                        // 4 and 5 select the part and handle binders.
                        1 -> {
                            0
                        }
                        2 -> {
                            1
                        }
                        3 -> {
                            2
                        }
                        4 -> {
                            3
                        }
                        5 -> {
                            4
                        }


                        else -> {
                            // Unrecognised tags are drawn with the first binder rather than
                            // failing.
                            0
                        }
                    }
                }

        // Orientation 1 means vertical; passing the raw number is what triggers the suppressed
        // WrongConstant lint.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity,1,false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The 8 dp spacing becomes pixels for the current screen density.
        var spaceItem = UIUtil.dip2px(activity!!, 8.0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpaceItemDecoration(spaceItem))
        mAdapter.items = items

        // The request is issued before subscribeResult registers its observer, which relies on
        // LiveData delivering its current value to a newly active observer.
        getData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView).setOnRefreshListener {
            getData()
        }
        subScribeResult()
    }


    private fun subScribeResult() {


        viewModel.weekBean.observe(viewLifecycleOwner, Observer {
            // The refresh indicator is cleared before the response is checked, so a failed or null
            // response also ends the pull-to-refresh animation.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipOverView).isRefreshing = false
            // A null response or a code other than 200 leaves the current items untouched.
            if(it!=null&&it.meta.code==200){
                items.clear()
                //做一次复制
                if(!it.data.result.isNullOrEmpty()){
                    // Only the first element of result feeds the cards; any later elements are
                    // ignored.
                    var sub = it.data.result[0]
                    //做一次校验
                    if (!sub.wocount.isNullOrEmpty()) {
                        // Each section with data gets a separate clone carrying its own
                        // binderType, because the tag on sub is overwritten by each later check.
                        // For example, sections 2, 3 and 5 produce three entries tagged 2, 3 and
                        // 5, in that order.
                        sub.binderType = 1
                        items.add(sub.clone())
                    }
                    if (!sub.woappraisecount.isNullOrEmpty()) {
                        sub.binderType = 2
                        items.add(sub.clone())
                    }
                    if (!sub.wocountsort.isNullOrEmpty()) {
                        sub.binderType = 3
                        items.add(sub.clone())
                    }
                    if (!sub.partscount.isNullOrEmpty()) {
                        sub.binderType = 4
                        items.add(sub.clone())
                    }
                    if (!sub.wosupervisecount.isNullOrEmpty()) {
                        sub.binderType = 5
                        items.add(sub.clone())
                    }

                }
                //开始刷新数据列表了
                mAdapter.notifyDataSetChanged()


            }
        })
    }

    private fun getData() {
        if (viewModel != null) {
            // A null activity or a null access_token throws here before any request is made.
            val token = getConfig(activity!!).access_token!!
            viewModel.getAppAsTotalAllWeek(token)
        }

    }

    /**
     * No work is done on hide or show; reloads come only from onViewCreated and the refresh
     * gesture.
     */
    override fun onFragmentHide() {
    }

    override fun onFragmentShow() {
    }
}
