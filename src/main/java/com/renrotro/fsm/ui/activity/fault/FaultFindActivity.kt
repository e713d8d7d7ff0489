/*
 * Lets the user pick one product as the filter for a fault search, and sends the choice back over
 * EventBus. On open it loads products with an empty keyword. The keyboard's search or go action
 * reloads them with the typed keyword. Each result from the view model marks the product whose
 * ouid matches the bean's relproduct. Pressing next1 writes the selection into that bean, posts it
 * and closes the screen.
 */
package com.renrotro.fsm.ui.activity.fault

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.FaultfindAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.FaultFindBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel

import kotlinx.android.synthetic.main.activity_fault_find.*

import org.greenrobot.eventbus.EventBus

class FaultFindActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private lateinit var faultfindAdapter: FaultfindAdapter
    /**
     * Comes from the launching screen. Its relproduct is both the preselected product and the
     * field written back on confirm.
     */
    private lateinit var faultFindBean: FaultFindBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("筛选")
        setContentView(R.layout.activity_fault_find)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // The cast throws if the extra is missing or not a FaultFindBean, so open this screen
        // through start.
        faultFindBean = intent.getSerializableExtra("dataBean") as FaultFindBean
        getData()
        faultfindAdapter = FaultfindAdapter()
        faultFindList.layoutManager = LinearLayoutManager(this)
        faultFindList.adapter = faultfindAdapter

        editFind.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                    // 在这里响应搜索按钮被按下事件
                    val keyword = editFind.text.toString()
                    // An empty keyword returns false, so the action is not consumed and no search
                    // runs. Unlike getData, this path shows no loading dialog.
                    if (keyword.isNotEmpty()) {
                        val access_token: String = getConfig(this@FaultFindActivity).access_token!!
                        viewModel.getAppProductClassProduct(access_token, keyword)
                    } else {
                        return false
                    }
                    // 返回 true 表示已经处理了该事件
                    return true
                }
                return false
            }
        })
        next1.click {
            var have = false
            // If several items are selected, the last one in list order wins. If none is selected,
            // relproduct is set to an empty string.
            for (dto in faultfindAdapter.getData()) {
                if (dto.isSelect) {
                    have = true
                    faultFindBean.relproduct = dto.ouid
                }
            }
            if (!have) {
                faultFindBean.relproduct = ""
            }
            // FaultListActivity's subscriber copies faultname and relproduct from this bean and
            // queries again.
            EventBus.getDefault().post(faultFindBean)
            finish()
        }
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.ProductClassProductBean.observe(this) {
            LmiotDialog.hidden()
            // Non-200 responses leave the list as it was, though the dialog is still hidden.
            if (it.meta.code == 200) {
                for (dto in it.data.result) {
                    // Restores the choice carried in the bean, so the product picked last time
                    // shows as selected again.
                    if (faultFindBean.relproduct == dto.ouid)
                        dto.isSelect = true
                }
                faultfindAdapter.setData(it.data.result)
            }
        }
    }

    private fun getData() {
        LmiotDialog.show(this)
        val access_token: String = getConfig(this).access_token!!
        viewModel.getAppProductClassProduct(access_token, "")
    }

    companion object {
        fun start(context: Context, dataBean: FaultFindBean) {
            context.startActivity(IntentExtensions.createIntent(context, FaultFindActivity::class.java, arrayOf("dataBean" to dataBean)))
        }
    }
}
