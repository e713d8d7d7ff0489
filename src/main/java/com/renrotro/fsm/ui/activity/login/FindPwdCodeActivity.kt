/*
 * Runs the SMS-code step of password recovery for the phone number passed in the intent. On
 * creation it requests a code through UserViewModel, and the observer stores the returned code and
 * starts a countdown service. The countdown service broadcasts ticks locally, and the receiver
 * uses them to disable the resend button and show the remaining seconds. Once the code view is
 * completely filled, the input is compared with the stored code before the user moves on to
 * SettingPwdActivity.
 */
package com.renrotro.fsm.ui.activity.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.service.CountDownIntentService
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import com.tuo.customview.VerificationCodeView
import kotlinx.android.synthetic.main.activity_find_pwd_code.*

class FindPwdCodeActivity : BaseWiterTitleActivity() {

    private lateinit var viewModel: UserViewModel
    private var sendCode = ""
    // Resend lockout of 59000 ms, which is sent to the countdown service each time a code is sent
    // successfully.
    private var againCodetime = ( 59 * 1000).toLong()
    // Holds the one action string used to start the service, stop it and filter the receiver, so
    // all three must stay the same value.
    private val COUNT_DOWN_ACTION = javaClass.name + ".COUNTDOWN"
    private var phoneNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd_code)
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        phoneNum = intent.getStringExtra("phoneNum")
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        Glide.with(this).load(getConfig(this).login_icon).into(imageIcon1)
        // Registered before the first send, so ticks from the service started in the observer are
        // received from the beginning.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(COUNT_DOWN_ACTION))
        LmiotDialog.show(this)
        viewModel.sendCode(phoneNum)
        againCode.click {
            viewModel.sendCode(phoneNum)
        }

        subScribeResult()
        verListener()
    }

    /** 设置短信验证码监听 */
    private fun verListener() {
        verification.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {

                val inputContent = verification.inputContent
                // Acts only when the number of typed characters equals the view's configured
                // length, so partial input is ignored.
                if (inputContent.length == verification.etNumber) {
                    // sendCode stays empty until a send succeeds, so before then any complete
                    // input leads to the error toast.
                    if (inputContent == sendCode) {
                        SettingPwdActivity.start(this@FindPwdCodeActivity, phoneNum)
                    } else {
                        toastCenter(this@FindPwdCodeActivity, "验证码输入有误，请重新输入。")
                    }
                }
            }

            override fun deleteContent() {

            }
        })
    }

    private fun subScribeResult() {
        viewModel.sendCodeBean.observe(this@FindPwdCodeActivity, Observer {
            LmiotDialog.hidden()
            // Only code 200 stores the code and starts a new countdown; any other result shows the
            // server message.
            if (it.data.code == 200) {
                sendCode = it.data.vercode
                tvphone.text = "已向手机$phoneNum" + "发送验证码"
                CountDownIntentService.startAction(this, COUNT_DOWN_ACTION, againCodetime, 1000)
            } else {
                toastCenter(this, it.data.message)
            }

        })
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (COUNT_DOWN_ACTION == intent!!.action) {
                val millisUntilFinished = intent.getLongExtra("com.renrotro.tools.extra.EXTRA_MILLISUNTILFINISHED", 0)
                // Integer division truncates, so 42500 ms shows as 42 seconds.
                val remainingSeconds = millisUntilFinished / 1000
                // Zero is also the default when the extra is missing, which re-enables the resend
                // button.
                if (millisUntilFinished <= 0) {
                    againCode.setTextColor(Color.parseColor("#3B7EE2"))
                    againCode.isEnabled = true
                    againCode.text = "重发验证码"
                } else {
                    againCode.setTextColor(Color.parseColor("#999999"))
                    againCode.isEnabled = false
                    againCode.text = "重发验证码($remainingSeconds" + "秒)"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and unregisters the receiver so that no later ticks reach views that
        // have been destroyed.
        CountDownIntentService.stopAction(this, COUNT_DOWN_ACTION)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Passes the number under the "phoneNum" key, which onCreate reads back.
         */
        fun start(context: Context, phoneNum: String) {
            context.startActivity(IntentExtensions.createIntent(context, FindPwdCodeActivity::class.java, Pair("phoneNum", phoneNum)))
        }
    }

}
