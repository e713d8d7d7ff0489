/*
 * Runs the login-by-SMS-code screen for the phone number passed in the launching intent. onCreate
 * asks UserViewModel to send a code, and the sendCodeBean observer keeps the returned code and
 * starts CountDownIntentService. The service's local broadcasts drive the receiver, which locks or
 * unlocks the resend button. When the user has typed every digit and it matches the kept code,
 * appUserMobileLogin runs, and the codeLoginBean observer saves the session to config, logs into
 * IM, then opens MainActivity. The receiver is registered in onCreate and is unregistered, with
 * the countdown stopped, in onDestroy.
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
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.bean.SendCodeObject
import com.renrotro.fsm.bean.UserInfoObject
import com.renrotro.fsm.service.CountDownIntentService
import com.renrotro.fsm.ui.activity.MainActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import com.tuo.customview.VerificationCodeView
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import kotlinx.android.synthetic.main.activity_find_pwd_code.*

class CodeLoginActivity : BaseWiterTitleActivity() {
    private lateinit var viewModel: UserViewModel
    private var sendCode = ""
    // Total countdown in milliseconds, passed to the service with a 1000 ms step; the receiver
    // shows it in whole seconds.
    private var againCodetime: Long = 59000 //倒计时
    // Built from this class's name, so the service start, the service stop and the receiver filter
    // all use the same action string; if they differ, no ticks arrive.
    private val COUNT_DOWN_ACTION = javaClass.name + ".COUNTDOWN"
    private var phoneNum = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd_code)
        val localLayoutParams = window.attributes
        localLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        // Throws if the activity is opened without the "phoneNum" extra; start() in the companion
        // always supplies it.
        phoneNum = intent.getStringExtra("phoneNum")!!
        viewModel=ViewModelProviders.of(this).get(UserViewModel::class.java)
        var url: Any? = getConfig(this).login_icon

        Glide.with(this).load(url).into(imageIcon1)
        bqtv1.text = "版权所有  (c) 2022 ${getConfig(this).company_name}"
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(COUNT_DOWN_ACTION))
        //发送验证码
        LmiotDialog.show(this)
        viewModel.sendCode(phoneNum)

        // Resending shows no dialog, but the observer's hidden() call still runs on the result.
        againCode.click {
            viewModel.sendCode(phoneNum)
        }


        subScribeResult()
        verListener()
    }

    private fun subScribeResult() {
        viewModel.codeLoginBean.observe(this, object : Observer<UserInfoObject> {
            override fun onChanged(result: UserInfoObject?) {
                LmiotDialog.hidden()
                // Only code 200 counts as success; the session fields below are written to config
                // before IM login, so they stay saved even if IM login fails.
                if (result != null && result.data.code == 200) {
                    getConfig(this@CodeLoginActivity).isLogin = "true"
                    getConfig(this@CodeLoginActivity).access_token = result.data.access_token
                    getConfig(this@CodeLoginActivity).name = result.data.name
                    getConfig(this@CodeLoginActivity).objuid = result.data.objuid
                    getConfig(this@CodeLoginActivity).linkuid = result.data.linkuid
                    getConfig(this@CodeLoginActivity).jsessionid = result.data.jsessionid
                    getConfig(this@CodeLoginActivity).phone = result.data.mobile
                    // Sets the session id as a "JSESSIONID=" cookie pair for later requests; it is
                    // set again after IM login succeeds.
                    RetrofitUrlManager.webId = "JSESSIONID=" + result.data.jsessionid  //设置JSEESIONID
                    LmiotDialog.show(this@CodeLoginActivity)
                    // The avatar URL is built by appending headimg to the configured
                    // image_address.
                    App.ImLogin(result.data.objuid, result.data.name, result.data.usersig, getConfig(this@CodeLoginActivity).image_address + result.data.headimg,
                            object : App.SignImCallBack() {
                                override fun onSuccess() {
                                    LmiotDialog.hidden()
                                    toastCenter(this@CodeLoginActivity, "登录成功")

                                    RetrofitUrlManager.webId = "JSESSIONID=" + result.data.jsessionid


                                    // MainActivity opens only after IM login succeeds; on failure
                                    // the user stays here and only sees a toast.
                                    MainActivity.startActivity(this@CodeLoginActivity)
                                    finish()
                                }

                                override fun onFail() {
                                    LmiotDialog.hidden()
                                    toastCenter(this@CodeLoginActivity, "登录失败，请重试")
                                }
                            })


                } else {
                    toastCenter(this@CodeLoginActivity, result!!.data.message)
                }
            }

        })

        viewModel.sendCodeBean.observe(this, object : Observer<SendCodeObject> {
            override fun onChanged(result: SendCodeObject) {
                LmiotDialog.hidden()
                // The returned vercode is kept and checked locally in verListener, so a code can't
                // be verified until this succeeds.
                if (result.data.code == 200) {
                    sendCode = result.data.vercode!!
                    tvphone.text = "已向手机${phoneNum}发送验证码"
                    // Each successful send restarts the countdown from againCodetime.
                    CountDownIntentService.startAction(this@CodeLoginActivity, COUNT_DOWN_ACTION,
                            againCodetime, 1000)
                } else {
                    toastCenter(this@CodeLoginActivity, result.data.message)
                }

            }
        })

    }

    private fun verListener() {
        verification.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                val content = verification.inputContent
                // Does nothing until the input holds as many characters as the view's etNumber, so
                // partial input never triggers a check.
                if (content.length == verification.etNumber) {
                    if (content == sendCode) {
                        // 优先使用 App 中的推送 id，其次使用配置中保存的
                        val pushId = if (!App.pushId.isNullOrEmpty()) App.pushId
                                else if (getConfig(this@CodeLoginActivity).pushId.isNullOrEmpty()) "" else getConfig(this@CodeLoginActivity).pushId!!
                        // Null or empty longitude, latitude and address are sent as ""; phoneInfo
                        // must be non-null or this throws.
                        viewModel.appUserMobileLogin(phoneNum, if(getConfig(this@CodeLoginActivity).longitude.isNullOrEmpty()) "" else getConfig(this@CodeLoginActivity).longitude!!,
                                if(getConfig(this@CodeLoginActivity).latitude.isNullOrEmpty()) "" else getConfig(this@CodeLoginActivity).latitude!!,
                                if(getConfig(this@CodeLoginActivity).address.isNullOrEmpty()) "" else getConfig(this@CodeLoginActivity).address!!,
                                getConfig(this@CodeLoginActivity).phoneInfo!!, pushId)

                    } else {
                        toastCenter(this@CodeLoginActivity, "验证码输入有误，请重新输入。")
                    }
                }
            }

            override fun deleteContent() {

            }
        })
    }

    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (COUNT_DOWN_ACTION == intent.action) {
                // A missing extra defaults to 0 and falls into the finished branch. Integer
                // division shows 58999 ms as 58 seconds.
                val count: Long = intent.getLongExtra("com.renrotro.tools.extra.EXTRA_MILLISUNTILFINISHED", 0)
                val time = count / 1000
                // At zero or below the button is blue, enabled and allows a resend; while counting
                // it is grey and disabled.
                if (count <= 0) { //倒计时完成
                    againCode.setTextColor(Color.parseColor("#3B7EE2"))
                    againCode.isEnabled = true
                    againCode.text = "重发验证码"
                } else { //倒计时中
                    againCode.setTextColor(Color.parseColor("#999999"))
                    againCode.isEnabled = false
                    againCode.text = "重发验证码(" + time + "秒)"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the service so it doesn't keep broadcasting after this screen is gone; the
        // receiver is unregistered next.
        CountDownIntentService.stopAction(this, COUNT_DOWN_ACTION)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Puts the phone number under "phoneNum", the key onCreate reads.
         */
        fun start(context: Context, phone: String){
            context.startActivity(createIntent(context, CodeLoginActivity::class.java,
                    "phoneNum" to phone
            ))
        }
    }
}
