/*
 * Lets the user pick one of two payment methods for a work order, shows the amount to settle, and
 * sends the settlement request through WorkOrderViewModel once the user confirms. onCreate reads
 * the order id and the settlement bean from the intent extras that start puts there. It then wires
 * two toggle rows that keep settlementtype at -1, 1 or 2, and subscribes to the settlement result.
 * A result whose code is 200 opens OrderPayActivity for the same ouid and closes this screen.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.OrderSettleBean
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * @ Describe   选择支付方式
 */
class SelectPayActivity: BaseActivity() {

    lateinit var viewModel: WorkOrderViewModel

    /**
     * Chosen payment method: -1 means none, 1 is the 微信 row and 2 is the 支付宝 row. It is sent to
     * the server as a string.
     */
    var settlementtype = -1

    /**
     * Order id taken from the intent. It is used both in the settlement request and when opening
     * OrderPayActivity.
     */
    var ouid = ""

    companion object{
        /**
         * Stores the id and the bean under the keys "ouid" and "bean", which onCreate reads back.
         * onCreate casts the bean without a check.
         */
        fun start(context: Context, ouid:String,bean:OrderSettleBean) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    SelectPayActivity::class.java,
                    arrayOf(
                        "ouid" to ouid,
                        "bean" to bean
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("费用支付")
        setContentView(R.layout.activity_selelct_pay)

        ouid = intent.getStringExtra("ouid")

        val bean = intent.getSerializableExtra("bean") as OrderSettleBean

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        //支付宝支付
        findViewById<LinearLayout>(R.id.layoutZFB).click {
            // Tapping the selected row again clears the choice back to -1. Otherwise it selects 2
            // and resets the other icon, so at most one row shows as selected.
            if(settlementtype == 2){
                settlementtype = -1
                findViewById<ImageView>(R.id.imageZFB).setBackgroundResource(R.mipmap.pay_sel_nor)
            }else{
                settlementtype = 2
                findViewById<ImageView>(R.id.imageZFB).setBackgroundResource(R.mipmap.pay_sel)
                findViewById<ImageView>(R.id.imageWX).setBackgroundResource(R.mipmap.pay_sel_nor)
            }
        }

        //微信支付
        findViewById<LinearLayout>(R.id.layoutWX).click {
            // Mirrors the 支付宝 row with the value 1.
            if(settlementtype == 1){
                settlementtype = -1
                findViewById<ImageView>(R.id.imageWX).setBackgroundResource(R.mipmap.pay_sel_nor)
            }else{
                settlementtype = 1
                findViewById<ImageView>(R.id.imageWX).setBackgroundResource(R.mipmap.pay_sel)
                findViewById<ImageView>(R.id.imageZFB).setBackgroundResource(R.mipmap.pay_sel_nor)
            }
        }

        if(bean != null){
        // Shows jiesuan after a yuan sign. The same value is sent later as settleamount.
        findViewById<TextView>(R.id.tvPayNum).text = "￥"+bean.totalBean.jiesuan
        }

        findViewById<TextView>(R.id.next).click {

            // Stops here while nothing is selected, so a request is never sent with -1.
            if(settlementtype == -1){
                toastCenter("请选择支付方式")
                return@click
            }
            XPopup.Builder(this).hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {

                })
                .asConfirm("", "是否结算工单", "取消", "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            // Joins the part lines and then the service lines into the single list
                            // sent as data.
                            var list = ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>()

                            list.addAll(bean.partBean.partList)

                            list.addAll(bean.serviceBean.serviceList)

                            // Maps the totals onto the request: yingshou to woamount, shishou to
                            // payamount, jiesuan to settleamount and zhekou to discountamount. A
                            // null or empty shuoming is sent as an empty string.
                            viewModel.appOrderSettlement(
                                access_token = getConfig(this@SelectPayActivity).access_token!!,
                                ouid = ouid,
                                settlementtype = settlementtype.toString(),
                                woamount = bean.totalBean.yingshou.toString(),
                                payamount = bean.totalBean.shishou.toString(),
                                data =list,
                                settleamount = bean.totalBean.jiesuan.toString(),
                                discountamount = bean.totalBean.zhekou.toString(),
                                amountdesc = if(bean.totalBean.shuoming.isNullOrEmpty()) "" else bean.totalBean.shuoming
                            )
                        }
                    }, null, false
                ).show()
        }

        // Subscribes only after viewModel is assigned above.
        subScribeResult()
    }


    private fun subScribeResult() {

        viewModel.orderSettlementBean.observe(this, Observer

        {
            // Navigation happens only when body, data and code are all non-null and code is 200.
            // Any other result is ignored without a message.
            it?.let { body ->
                body.data?.let { data ->

                    data.code?.let { code ->
                        if (code == 200) {
                            toastCenter("订单生成成功")

                            OrderPayActivity.startActivity(this,ouid)

                            finish()
                        }
                    }
                }
            }

        })
    }
}
