/*
 * Lets the user enter work hours for an order, identified by ouid, and submit them after a
 * confirmation popup. The tv4 click rejects empty input, and on confirm it calls
 * WorkOrderViewModel.appSetWorkhours. subScribeResult observes workhoursbean and either closes the
 * screen on success or shows the returned message.
 */
package com.renrotro.fsm.ui.activity.order.pay

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppSetWorkhoursObject
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel

import kotlin.Pair

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

class SettleOrderTimeActivity : BaseActivity() {
    internal  lateinit var  viewModel:WorkOrderViewModel
    /**
     * Empty until onCreate fills it from the "ouid" extra.
     */
    internal var ouid:String = ""

    companion object {
        fun start(
            context: Context,
            ouid:String
        ) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, SettleOrderTimeActivity::class.java,
                    arrayOf<Pair<String, Any?>>("ouid" to ouid)
                )
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("服务结算")
        // The layout must be set before findViewById is used for tv4 and editTime.
        setContentView(R.layout.activity_settlt_order_time)
        ouid=intent.getStringExtra("ouid")
        viewModel=ViewModelProviders.of(this)[WorkOrderViewModel::class.java]
        click(findViewById<TextView>(R.id.tv4)){
            // The text is read at click time. Beyond the empty check, it is sent to the server
            // exactly as typed.
            val time=findViewById<EditText>(R.id.editTime).text.toString()
            if (time.isEmpty()){
                toastCenter("请输入结算工时")
            }else{
                XPopup.Builder(this)
                    .hasNavigationBar(false)
                   .setPopupCallback(object : SimpleCallback() { })
                    .asConfirm("", "是否确定结算？",
                        "取消","确定",OnConfirmListener {

                            // The request is sent only after the user confirms in the popup;
                            // cancelling does nothing.
                            viewModel.appSetWorkhours(getConfig().access_token!!,ouid,time)
                        },
                        null,false)
                    .show()
            }
        }
        // The result is delivered through workhoursbean, so this observer is what reacts to the
        // confirm action above.
        subScribeResult()
    }

    internal fun subScribeResult(){
        viewModel.workhoursbean.observe(this, Observer<AppSetWorkhoursObject> {
            // A null response or null data produces no feedback at all.
            if (it!=null &&it.data!=null){
                // Only data.code 200 counts as success and closes the screen. Any other code keeps
                // it open and shows data.message.
                if (it.data.code==200){
                    toastCenter("结算成功")
                    finish()
                }else{
                    toastCenter(it.data.message)
                }

            }

        })
    }
}
