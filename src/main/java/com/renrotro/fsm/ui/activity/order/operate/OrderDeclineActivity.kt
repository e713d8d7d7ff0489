/*
 * Collects a reason for declining a work order, asks for confirmation in a popup, and sends the
 * refusal through WorkOrderViewModel.appAppRefuseWo. The refuseWoBean observer then either posts
 * the successful result on EventBus and closes the screen, or shows the server's message. The
 * screen reuses the activity_order_send layout, relabelling its title and hint.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppRefuseWoObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus

class OrderDeclineActivity : BaseActivity() {
    lateinit var viewModel: WorkOrderViewModel
    var ouid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_send)
        setActivityTitleText("拒绝")

        // Showing the keyboard neither resizes nor pans the layout.
        window.attributes.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // start always puts the "ouid" extra, and the !! makes any launch without it throw here.
        ouid = intent.getStringExtra("ouid")!!

        findViewById<TextView>(R.id.tvtitle).text = "拒绝原因"
        findViewById<EditText>(R.id.editYuanyin).hint = "请输入拒绝原因"

        click(findViewById<TextView>(R.id.next)){
            var yuanyin=findViewById<EditText>(R.id.editYuanyin).text.toString()
            // Only a fully empty field is rejected, so a reason of just spaces still passes.
            if(yuanyin.isEmpty()){
                toastCenter(this,"请输入拒绝原因")
                return@click
            }
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .setPopupCallback(object : SimpleCallback() {

                })
                .asConfirm(
                    "",
                    "是否确定拒绝工单",
                    "取消",
                    "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            // The request is sent only after the user confirms, and access_token
                            // must already be set or the !! throws.
                            viewModel.appAppRefuseWo(config.access_token!!,yuanyin,ouid)
                        }
                    },
                    null,
                    false
                )
                .show()
        }


        // Registered once per onCreate and bound to this activity's lifecycle, so results arriving
        // after destroy are not delivered here.
        subScribeResult()

    }
    private fun subScribeResult(){
        viewModel.refuseWoBean.observe(this, Observer<AppRefuseWoObject> { info->

            if(info?.data?.code==200){

                // The whole result object is posted so other screens subscribed to
                // AppRefuseWoObject can react before this one finishes.
                EventBus.getDefault().post(info!!)
                finish()

            }else{
                toastCenter(this,info!!.data.message)

            }




        })

    }

    companion object {

        /**
         * This is the only launcher shown, and it packs the order id under the "ouid" key that
         * onCreate reads.
         */
        fun start(context: Context, ouid:String) {

            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    OrderDeclineActivity::class.java,
                    arrayOf(Pair("ouid",ouid))
                )
            );
        }
    }
}
