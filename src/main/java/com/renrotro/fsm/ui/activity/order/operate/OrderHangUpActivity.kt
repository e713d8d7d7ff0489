/*
 * Suspends a work order with a reason the user types in. It reuses the send-order layout,
 * relabelled for this screen. Pressing next checks that the reason is not empty, asks for
 * confirmation, and only on confirm calls appSelWoHangup with the token, ouid and reason. The
 * hangupBean observer then shows success and closes the screen, or shows the server's message.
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.activity_order_send.*

//工单挂起
class OrderHangUpActivity : BaseActivity() {


    companion object {
        /**
         * Stores ouid under the key "ouid", which onCreate reads back as a required extra.
         */
        fun start(context: Context, ouid: String) {
            context.startActivity(
                IntentExtensions.createIntent(context, OrderHangUpActivity::class.java, arrayOf("ouid" to ouid))
            )
        }
    }

    lateinit var viewModel: WorkOrderViewModel
    var ouid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("挂起")
        setContentView(R.layout.activity_order_send)
        // The extra must be present; the !! throws if it is missing.
        ouid = intent.getStringExtra("ouid")!!
        tvtitle.text = "挂起原因"
        editYuanyin.hint = "请输入挂起原因"
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        next.click {
            val s1 = editYuanyin.text.toString()
            if (s1.isEmpty()) {
                toastCenter(this, "请输入挂起原因")
                return@click
            }
            // The confirm dialog has an empty title and cancel/confirm buttons, and only confirm
            // sends the request, using the reason captured when next was pressed.
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {})
                .asConfirm(
                    "",
                    "请您确认在挂起操作前进行了备件核销操作，是否继续挂起？", "取消", "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            viewModel.appSelWoHangup(getConfig(this@OrderHangUpActivity).access_token!!, ouid, s1)
                        }

                    }, null, false)
                .show()

        }

        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.hangupBean.observe(this) {
            // The result is handled on two levels: when data is present, data.code decides between
            // success and data.message; when data is null, meta.message is shown instead.
            if (it.data != null) {
                if (it.data.code == 200) {
                    toastCenter(this, "挂起成功")
                    finish()
                } else {
                    toastCenter(this, it.data.message)
                }
            } else {
                toastCenter( this,it.meta.message)
            }
        }
    }

}
