/*
 * Shows a searchable list of knowledge entries, queried through WorkOrderViewModel with a fault
 * name and a related product as filters. The filters live in dataBean, and every query goes
 * through getData, which shows a loading dialog and calls the view model. Results arrive through
 * the observer set up in subScribeResult, which hides the dialog and fills the adapter. Filters
 * come from the search box or, via EventBus, from FaultFindActivity.
 */
package com.renrotro.fsm.ui.activity.know

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.KnowledgListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.FaultFindBean
import com.renrotro.fsm.bean.KmKnowledgeListObject
import com.renrotro.fsm.ui.activity.fault.FaultFindActivity
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_know_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KnowledgListActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var knowledgListAdapter: KnowledgListAdapter

    /**
     * Current search filters; each query sends both fields, so a new search keeps whatever the
     * other filter last held.
     */
    private var dataBean: FaultFindBean = FaultFindBean()

    companion object {
        fun start(context: Context) {
            context.startActivity(createIntent(context, KnowledgListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("知识查询")
        // Registered in onCreate and unregistered in onDestroy, so event() only runs while this
        // activity exists.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_know_list)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        knowledgListAdapter = KnowledgListAdapter()
        knowRecyclerView.layoutManager = LinearLayoutManager(this)
        knowRecyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this, 8.0)))
        knowRecyclerView.adapter = knowledgListAdapter

        // Both filters start empty, so the first getData call queries with two empty strings.
        dataBean.relproduct = ""
        dataBean.faultname = ""
        tvFind.click {
            // Only faultname changes here; relproduct keeps the value from the last event.
            dataBean.faultname = editFind1.text.toString()
            getData()
        }

        screent.click {
            // Edited filters return through event() rather than an activity result.
            FaultFindActivity.start(this, dataBean)
        }

        getData()
        subScribeResult()
    }

    private fun subScribeResult() {
        // The dialog is hidden on every emission, but the adapter is only updated when the
        // response code is 200.
        viewModel.KmKnowledgeListBean.observe(this, Observer<KmKnowledgeListObject> {
            LmiotDialog.hidden()
            if (it != null && it.meta.code == 200) {
                val data = it.data.result
                if (data.isNullOrEmpty()){
                    toastCenter(this,"未查询到符合条件的相关信息")
                }

                // An empty result is still passed to setData after the toast.
                knowledgListAdapter.setData(it.data.result)
            }
        })
    }

    private fun getData() {
        LmiotDialog.show(this)
        viewModel.getAppKmKnowledgeList(
            getConfig(this).access_token!!,
            dataBean.faultname,
            dataBean.relproduct
        )
    }

    /**
     * Delivered on the main thread because getData shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(data: FaultFindBean) {
        // Fields are copied into the existing dataBean instead of replacing it.
        dataBean.faultname = data.faultname
        dataBean.relproduct = data.relproduct
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
