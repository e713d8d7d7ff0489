/*
 * Lets the user return a work order, identified by the "ouid" extra, together with a typed reason.
 * A click on next checks that the reason is not empty and then opens a confirmation popup. Only
 * confirming calls appReturnBack on the shared WorkOrderViewModel. The observer registered in
 * onCreate handles the reply: it closes the screen on code 200 and otherwise shows the returned
 * message.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppReturnBackObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.activity_order_send.*

class OrderSwndActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel

    companion object {
        /**
         * Puts the order id into the intent under the key "ouid", which onCreate reads back with
         * the same key.
         */
        fun start(context: Context, ouid: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, OrderSwndActivity::class.java,
                    arrayOf(Pair("ouid", ouid))
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("退回")
        setContentView(R.layout.activity_order_send)
        // Read once here and captured by the click lambda, so every confirmation in this screen
        // returns the same order.
        val ouid = intent.getStringExtra("ouid")
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        next.click {
            val yuanyin = editYuanyin.text.toString()
            if (yuanyin.isEmpty()) {
                toastCenter("请输入退回的原因")
                // An empty reason stops here, so no popup opens and no request is sent.
                return@click
            }
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {
                })
                .asConfirm(
                    "", "是否确定退回工单",
                    "取消", "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            // Read when the user confirms rather than in onCreate, so the token
                            // current at that moment is used; it must be non-null because of the
                            // !!.
                            val token = getConfig(this@OrderSwndActivity).access_token!!
                            viewModel.appReturnBack(token, ouid, yuanyin)
                        }

                    }, null, false
                )
                .show()
        }
        // Registered with this activity as lifecycle owner, so results are only delivered while
        // the screen is active.
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.appReturnBackBean.observe(this, Observer<AppReturnBackObject> { bean ->
            if (bean?.data != null) {
                // Only code 200 closes the screen; any other code falls through to showing the
                // returned message.
                if (bean.data.code == 200) {
                    toastCenter("退回成功")
                    finish()
                    return@Observer
                }
            }
            // Reached for any code other than 200 and also when bean or its data is null.
            toastCenter(bean?.data?.message)
        })
    }
}
