/*
 * Shows the payment for one order (amount, channel, trade number, status text and a QR code) and
 * checks its result. The check runs once when the screen opens and again on each tap of next. Each
 * check shows the loading dialog, and the result observer hides it. A status of 3 hands the
 * payment details to OrderPaySuccessActivity and closes this screen.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import kotlinx.android.synthetic.main.activity_order_pay.*

/**
 * @ Describe   工单支付: shows the payment order of a settled order and checks its result
 */
class OrderPayActivity : BaseActivity() {
    private lateinit var viewModel: WorkOrderViewModel
    private var ouid = ""

    companion object {
        fun startActivity(context: Context, ouid: String) {
            context.startActivity(IntentExtensions.createIntent(context, OrderPayActivity::class.java, "ouid" to ouid))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("费用支付")
        setContentView(R.layout.activity_order_pay)
        // A missing ouid becomes an empty string instead of throwing, and that empty string is
        // sent with the request.
        ouid = intent.getStringExtra("ouid") ?: ""
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        viewModel.orderSettlementBean.observe(this, Observer {
            LmiotDialog.hidden()
            // A null response or null data stops here; the dialog has already been hidden on the
            // line above.
            val data = it?.data ?: return@Observer
            // A data code other than 200 shows its message and leaves the earlier display as it
            // was.
            if (data.code != 200) {
                toastCenter(data.message)
                return@Observer
            }
            // paytype 2 is labelled 支付宝支付, and any other value, null included, is labelled 微信支付.
            val type = if (data.paytype == 2) "支付宝支付" else "微信支付"
            payNum.text = "¥${data.payamount}"
            payType.text = type
            tradeNo.text = data.tradeno
            payStatus.text = data.message
            // The qrcode value is appended to the configured image address to form the URL that
            // Glide loads.
            Glide.with(this).load(getConfig().image_address + data.qrcode).into(imageQr)
            //支付完成
            if (data.status == 3) {
                // A null seller or buyer is passed on as an empty string, and the amount is passed
                // on as its text form.
                OrderPaySuccessActivity.start(this, ouid, data.payamount.toString(), type, data.seller ?: "", data.buyer ?: "")
                finish()
            }
        })
        next.click { getPayResult() }
        getPayResult()
    }

    private fun getPayResult() {
        LmiotDialog.show(this)
        viewModel.appGetPayResult(getConfig().access_token!!, ouid)
    }
}
