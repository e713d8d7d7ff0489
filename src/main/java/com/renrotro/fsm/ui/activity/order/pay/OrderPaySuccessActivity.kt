/*
 * Shows a payment-success receipt built from the intent extras given to start. The amount gets a
 * yuan sign in front, the payment type is shown as given, and the time shown is the device clock
 * when the screen opens. The payer and payee rows are each hidden when their value is null or
 * empty. The button only closes the screen.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle
import android.view.View
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.activity_order_pay_success.*

class OrderPaySuccessActivity : BaseActivity() {
    companion object {
        fun start(context: Context,
                  ouid:String,price:String,payType:String,seller:String,buyer:String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    OrderPaySuccessActivity::class.java,
                    "ouid" to ouid,
                    "price" to price,
                    "payType" to payType,
                    "seller" to seller,
                    "buyer" to buyer,
                )
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("费用支付")
        setContentView(R.layout.activity_order_pay_success)
        intent.getStringExtra("ouid")
        val price = intent.getStringExtra("price")
        val payType = intent.getStringExtra("payType")
        val seller = intent.getStringExtra("seller")
        val buyer = intent.getStringExtra("buyer")
        // For example, price "12.50" is shown as "¥12.50".
        num.text = "¥${price}"
        // Taken when the screen opens, not passed in, so it reflects the display time rather than
        // a time the payment screen supplies.
        tvTime.text = TimeUtil.stamp2Data1(System.currentTimeMillis())
        tvPay.text = payType

        // The payer row (fkfLy) shows only when buyer has text; the payee row below follows the
        // same rule for seller.
        if (buyer.isNullOrEmpty()) {
            fkfLy.visibility = View.GONE
        } else {
            fkfLy.visibility = View.VISIBLE
            tvFkf.text = buyer
        }

        if (seller.isNullOrEmpty()) {
            skfLy.visibility = View.GONE
        } else {
            skfLy.visibility = View.VISIBLE
            tvSkf.text = seller
        }

        next.click {
            finish()
        }
    }
}
