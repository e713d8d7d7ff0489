/*
 * Shows warehouse spare parts filtered by a part name and an optional id. onCreate registers with
 * EventBus, wires the RecyclerView to PartQueryAdapter, and runs a first query with both filters
 * empty. The search button updates partsname, and the filter button opens PartQueryFindActivity,
 * whose EventPartFindBean later updates partsuid. Every query goes through WorkOrderViewModel, and
 * results flow back through appQueryWhPartsBean into the adapter. Both fields persist between
 * queries, so each request combines the latest name and id.
 */
package com.renrotro.fsm.ui.activity

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.PartQueryAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppQueryWhPartsObject
import com.renrotro.fsm.bean.EventPartFindBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_home_part_apply.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartQueryActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, PartQueryActivity::class.java))
        }
    }

    private lateinit var adapter: PartQueryAdapter

    private lateinit var viewModel: WorkOrderViewModel

    /**
     * Both filters start empty, so the first getData query has no name or id restriction.
     */
    private var partsuid = ""
    private var partsname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件查询")
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_home_part_apply)
        viewModel = ViewModelProviders.of(this)
            .get(WorkOrderViewModel::class.java)
        adapter = PartQueryAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Converts 8dp of spacing between list items into pixels.
        recyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this,8.0)))
        recyclerView.adapter = adapter

        tvFind.click {
            // The text is read only when tvFind is tapped; typing alone does not query.
            partsname = editFind.text.toString()
            getData()
        }

        screent.click {
            // Passes the current partsuid on; the chosen value comes back as an EventPartFindBean
            // in onEvent.
            PartQueryFindActivity.start(this, partsuid)

        }
        getData()
        subScribeResult()
    }

    private fun getData(){
        val access_token = getConfig(this).access_token
        // The !! makes this throw NullPointerException when the stored config has no token.
        viewModel.getAppQueryWhParts(access_token!!,partsuid,partsname)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: EventPartFindBean) {
        // A null or empty ouid both clear the id filter to "", and the query reruns with the
        // current name.
        partsuid = if (data.ouid.isNullOrEmpty()) "" else data.ouid
        getData()
    }

    private fun subScribeResult() {
        viewModel.appQueryWhPartsBean
            .observe(this,
                object : Observer<AppQueryWhPartsObject> {
                    override fun onChanged(queryResult: AppQueryWhPartsObject?) {
                        if (queryResult != null) {
                            // Only meta.code 200 updates the list; a null result or any other code
                            // leaves the adapter unchanged.
                            if (queryResult.meta.code == 200) {
                                if (queryResult.data.result.isNullOrEmpty()){
                                    toastCenter("未查询到符合条件的相关信息")
                                }
                                // After the toast for an empty result, the result still goes to
                                // setData.
                                adapter.setData(queryResult.data.result)

                            }
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
