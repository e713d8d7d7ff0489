/*
 * Lists spare-part applications and filters them by a search text, an order id and a status, all
 * held in one PartFindBean. The search button stores the text and reloads. The filter button opens
 * PartScreenActivity with the current filters. A PartFindBean posted on EventBus replaces the
 * order id and status and reloads. getData turns the filters into request strings for
 * appEngineerApply, and the observer puts the returned rows into the adapter. EventBus
 * registration runs from onCreate to onDestroy.
 */
package com.renrotro.fsm.ui.activity.order.part

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.HomePartApplyAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.EngineerApplyObject
import com.renrotro.fsm.bean.PartFindBean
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

class HomePartApplyActivity : BaseActivity() {
    private lateinit var homePartApplyAdapter: HomePartApplyAdapter

    private lateinit var viewModel: WorkOrderViewModel

    /**
     * One object holds the shared filter state for the search box, the filter screen and onEvent,
     * so each reload sends all three filters together.
     */
    private var dataBean = PartFindBean()

    protected fun hideInput() {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = window.peekDecorView()
        // peekDecorView can return null when no decor view exists yet, and then there is no window
        // token to hide the keyboard from.
        if (v != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("备件申请")
        setContentView(R.layout.activity_home_part_apply)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Must be matched by unregister in onDestroy; registration needs the @Subscribe method
        // below.
        EventBus.getDefault().register(this)
        screent.click {
            PartScreenActivity.start(this, dataBean)
        }
        homePartApplyAdapter = HomePartApplyAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(
                    this,
                    8.0
                )
            )
        )
        recyclerView.adapter = homePartApplyAdapter
        tvFind.click {
            hideInput()
            val value = editFind.text.toString()
            // Kept in dataBean so later filter events still send this text.
            dataBean.text = value
            getData()
        }
        // First load, sent with all filters empty.
        getData()
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.engineerApplyBean.observe(this, Observer<EngineerApplyObject> { bean ->
            if (bean != null && bean.meta.code == 200) {
                if (bean.data.result.isNullOrEmpty()) {
                    toastCenter("未查询到符合条件的相关信息")
                }
                // Also runs for an empty result, so old rows are replaced and not left on screen.
                homePartApplyAdapter.setData(bean.data.result)
            }
        })
    }

    private fun getData() {
        val token = getConfig(this).access_token!!
        // Status 0 means no status filter and is sent as an empty string; for example, status 3 is
        // sent as "3".
        val status = if (dataBean.status == 0) "" else dataBean.status.toString()
        // Null and empty both become an empty string, so the view model always gets a non-null
        // value.
        val ouid = if (dataBean.ouid.isNullOrEmpty()) "" else dataBean.ouid
        val text = if (dataBean.text.isNullOrEmpty()) "" else dataBean.text
        viewModel.appEngineerApply(token, status, ouid, text)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: PartFindBean) {
        // Only the order id and status are copied; the search text typed in this screen is kept.
        dataBean.ouid = data.ouid
        dataBean.status = data.status
        getData()
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, HomePartApplyActivity::class.java,
                    arrayOf()
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery once the activity is destroyed, so onEvent no longer reloads a dead
        // screen.
        EventBus.getDefault().unregister(this)
    }
}
