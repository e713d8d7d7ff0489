/*
 * Runs the engineer's identity check for one order each time next is tapped. On a passing result
 * it opens the sign-in screen for the same order and closes itself. The order's ouid travels from
 * startOrderId through the intent into the verify request, and then on to OrderSignActivity.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import kotlinx.android.synthetic.main.activity_id_approve.*

/**
 * 实名核验: the engineer's identity is checked for the order before sign-in; once it has passed, sign-in opens.
 */
class IDApproveActivity : BaseActivity() {

    companion object {
        fun startOrderId(context: Context, ouid: String) {
            context.startActivity(
                IntentExtensions.createIntent(context, IDApproveActivity::class.java, arrayOf("ouid" to ouid))
            )
        }
    }

    private lateinit var viewModel: WorkOrderViewModel
    private var ouid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("实名核验")
        setContentView(R.layout.activity_id_approve)
        // A launch without the ouid extra throws here, because !! is applied to it.
        ouid = intent.getStringExtra("ouid")!!
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        next.click {
            viewModel.appEngineerVerify(ouid, getConfig(this).access_token!!)
        }
        viewModel.appEngineerVerifyBean.observe(this) {
            val row = it?.data?.result?.firstOrNull()
            // Only a 200 code together with verifystatus 1 in the first result row counts as a
            // pass. Any other outcome keeps this screen open, so the check can be run again.
            if (it?.meta?.code == 200 && row?.verifystatus == 1) {
                toastCenter(this, row.content ?: "核验通过")
                OrderSignActivity.start(this, ouid)
                finish()
            } else {
                // The message falls back from the row's content, to the response's message, to a
                // fixed text. For example, a null response shows 核验失败.
                toastCenter(this, row?.content ?: it?.meta?.message ?: "核验失败")
            }
        }
    }
}
