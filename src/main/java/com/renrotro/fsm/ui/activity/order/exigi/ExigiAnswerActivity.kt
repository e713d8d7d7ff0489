/*
 * A reply screen for the item identified by ouid, sending the typed text through
 * WorkOrderViewModel. Tapping next checks that the text is not empty and asks for confirmation in
 * an XPopup dialog. On confirm it shows a loading dialog and calls appSuperviseReplay with the
 * configured access token, the text and ouid. subScribeResult observes superviseReplayBean: each
 * result hides the loading dialog, and code 200 toasts success and closes the screen, while any
 * other code toasts the returned message.
 */
package com.renrotro.fsm.ui.activity.order.exigi

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.SuperviseReplayObject
import com.renrotro.fsm.util.IntentExtensions.createIntent
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

class ExigiAnswerActivity : BaseActivity() {
    /**
     * Read from the "ouid" extra in onCreate and passed unchanged into every reply request.
     */
    private var ouid: String = ""
    private lateinit var viewModel: WorkOrderViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("回复")
        // The send layout is reused, so its title and hint are overwritten below to fit a reply.
        setContentView(R.layout.activity_order_send)
        ouid = intent.getStringExtra("ouid")
        val tvtitle = findViewById<TextView>(R.id.tvtitle)
        tvtitle.setText("回复内容")
        val editText = findViewById<EditText>(R.id.editYuanyin)
        editText.hint = "请输入回复内容"
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        var next = findViewById<TextView>(R.id.next)
        next.click {
            val editYuanyin = findViewById<EditText>(R.id.editYuanyin)
            var content = editYuanyin.text.toString()
            // Only an empty string is rejected, so whitespace-only text still reaches the confirm
            // dialog.
            if(content.isEmpty()){
                toastCenter(this@ExigiAnswerActivity,"请输入回复内容")
                return@click
            }
            XPopup.Builder(this) //事件注册
                    .hasNavigationBar(false)
                    .setPopupCallback(object : SimpleCallback() {
                    })
                    .asConfirm("", "确定回复？", "取消", "确定"
                            , object : OnConfirmListener {
                        override fun onConfirm() {
                            LmiotDialog.show(this@ExigiAnswerActivity)
                            // The loading dialog shown above is hidden only by the observer in
                            // subScribeResult, when a result arrives.
                            viewModel.appSuperviseReplay(getConfig(this@ExigiAnswerActivity).access_token!!,content,ouid)
                        }
                    }, null, false)
                    .show()
        }
        // Registered once in onCreate, so repeated taps on next do not add more observers.
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.superviseReplayBean.observe(this, Observer<SuperviseReplayObject> {
            LmiotDialog.hidden()
            // A null object or null data leaves the screen open with no toast, though the loading
            // dialog is already hidden.
            if(it!=null && it.data!=null){
                if(it.data!!.code==200){
                    toastCenter(this,"回复成功")
                    finish()
                }else{
                    toastCenter(this,it.data!!.message)
                }
            }
        })
    }

    companion object {
        fun start(context: Context,ouid:String) {
            context.startActivity(createIntent(context, ExigiAnswerActivity::class.java, arrayOf("ouid" to ouid)))
        }
    }
}
