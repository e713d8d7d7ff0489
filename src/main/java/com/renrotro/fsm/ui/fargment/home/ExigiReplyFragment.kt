/*
 * Lists replied supervision records in a swipe-to-refresh RecyclerView, fetching them through the
 * view model owned by the hosting ExigiActivity. onViewCreated wires up the refresh gesture, the
 * list and the adapter, then requests data and observes superviseBeanReplay. Each result with meta
 * code 200 is pushed into the adapter and ends the refresh spinner. A loading dialog is shown when
 * a request starts and hidden when any result arrives. The host must be ExigiActivity, because
 * every call casts activity to it.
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

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.ExigiRrplyAdapter
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.util.getConfig
import com.library.flowlayout.SpaceItemDecoration

import net.lucode.hackware.magicindicator.buildins.UIUtil

import unnamed.ViewPagerAdapterLazyFragment

class ExigiReplyFragment:ViewPagerAdapterLazyFragment() {
    /**
     * Assigned in onViewCreated before the observer is registered, so it is set by the time
     * setData runs.
     */
    private lateinit var adapter: ExigiRrplyAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    = LayoutInflater.from(activity ?: throw NullPointerException()).inflate(R.layout.fragment_exigi_reply,null,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipLY).let {
            // A pull reloads this list and also asks the host activity to refresh.
            it.setOnRefreshListener {
                getData()
                (activity as ExigiActivity).refresh()
            }
        }

        adapter = ExigiRrplyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView1).let {
            it.layoutManager = LinearLayoutManager(activity ?: throw NullPointerException())
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView1).run{
            addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(activity,8.0)))
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView1).let {
            it.adapter = adapter
        }

        getData()

        subScribeResult()
    }

    private fun subScribeResult() {
        (activity as ExigiActivity).viewModel.superviseBeanReplay.observe(viewLifecycleOwner, Observer<SuperviseObject>{
            LmiotDialog.hidden()
            // A null response, or one with any other code, only hides the loading dialog; the
            // swipe spinner keeps running until a later successful result.
            if (it!=null&&it.meta.code==200){
                setData(it.data.result)
            }
        })
    }

    fun getData()
    {
        LmiotDialog.show(activity)
        (activity as ExigiActivity).viewModel.appEngineerSuperviseReplay(getConfig(activity!!).access_token!!)
    }
    private fun setData(datas:ArrayList<SuperviseObject.DataBean.ResultBean>)
    {
        // Clears the pull-to-refresh spinner, which is only reset on a successful result.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipLY).isRefreshing = false
        LmiotDialog.hidden()
        adapter.setData(datas)
    }


    override fun onFragmentShow() {

    }

    override fun onFragmentHide() {
    }

}
