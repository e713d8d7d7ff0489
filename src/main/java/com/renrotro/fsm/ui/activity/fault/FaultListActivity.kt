/*
 * Searches faults by product and name and lists them. dataBean holds both filters. The search
 * button sets faultname from the text field. The filter screen is opened with dataBean and answers
 * with a FaultFindBean over EventBus, whose two fields are copied back. The first open, the search
 * button and each event all call getData. It shows a loading dialog and asks the view model. The
 * observer hides the dialog and fills the adapter.
 */
package com.renrotro.fsm.ui.activity.fault

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.FaultListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.FaultFindBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_fault_list.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaultListActivity : BaseActivity() {
    /**
     * Handed to FaultFindActivity, which reads its relproduct to preselect a product.
     */
    private var dataBean: FaultFindBean = FaultFindBean()
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var faultListAdapter: FaultListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("故障查询")
        setContentView(R.layout.activity_fault_list)
        // Paired with unregister in onDestroy. The event subscriber below only receives filter
        // results while registered.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        faultListAdapter = FaultListAdapter()
        faultRecyclerView.layoutManager = LinearLayoutManager(this@FaultListActivity)
        faultRecyclerView.addItemDecoration(SpaceItemDecoration(UIUtil.dip2px(this@FaultListActivity, 8.0)))
        faultRecyclerView.adapter = faultListAdapter
        dataBean.faultname = ""
        dataBean.relproduct = ""
        tvFind.click {
            dataBean.faultname = editFind.text.toString()
            getData()
        }
        screent.click {
            FaultFindActivity.start(this@FaultListActivity, dataBean)
        }
        getData()
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.KmFaultListBean.observe(this) {
            LmiotDialog.hidden()
            if (it.meta.code == 200) {
                // An empty or null list on success shows a toast but is still passed to the
                // adapter.
                if (it.data.result.isNullOrEmpty()) {
                    toastCenter(this, "未查询到符合条件的相关信息")
                }
                faultListAdapter.setData(it.data.result)
            }
        }
    }

    private fun getData() {
        LmiotDialog.show(this)
        val access_token: String = getConfig(this).access_token!!
        viewModel.getAppKmFaultList(access_token, dataBean.relproduct, dataBean.faultname)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, FaultListActivity::class.java, arrayOf()))
        }
    }

    //eventBus 接收筛选条件并重新查询
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(data: FaultFindBean) {
        // Both filter fields are overwritten, so the posted faultname replaces whatever the search
        // button last set.
        dataBean.faultname = data.faultname
        dataBean.relproduct = data.relproduct
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
