/*
 * Password login screen: it takes a phone number from the launching intent, checks the phone and
 * password fields, and sends them to UserViewModel.pwdLogin together with location, device and
 * push data read from getConfig. subScribeResult observes pwdLoginBean. On code 200 it stores the
 * session fields in the config, sets the session cookie, then runs App.ImLogin, and only that
 * call's success callback opens MainActivity. A loading dialog is shown before each network step
 * and hidden in each callback path. The observer is registered at the end of onCreate, after the
 * click handlers are wired.
 */
package com.renrotro.fsm.ui.activity.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.ui.activity.MainActivity
import com.renrotro.fsm.util.AsteriskTransformationMethod
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import kotlinx.android.synthetic.main.acvitity_pwd_login.*

class PwdLoginActivity : BaseWiterTitleActivity() {
    private lateinit var viewModel: UserViewModel
    // Tracks whether the password is shown as plain text; it starts false to match the asterisk
    // mask set in onCreate.
    private var canSee: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvitity_pwd_login)
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        // The "phone" extra is put by start(); launching without it throws here because of the
        // non-null assertion.
        phone = intent.getStringExtra("phone")!!
        editphone1.setText(phone)
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        editPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // One instance is kept so the eye toggle can restore the same asterisk masking later.
        val method: TransformationMethod = AsteriskTransformationMethod()
        editPwd.transformationMethod = method
        editPwd.typeface = Typeface.SANS_SERIF
        Glide.with(this).load(getConfig(this).login_icon).into(imageIcon)
        bqtv2.text = "版权所有  (c) 2022 " + getConfig(this).company_name
        //点击眼睛
        seePwd.click {
            if (!canSee) {
                //不可见 点击后可见密码明文
                editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //可见 点击后隐藏密码
                editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                //恢复星号掩码
                editPwd.transformationMethod = method
            }
            // Keeps the cursor at the end of the text after the transformation method is swapped.
            editPwd.setSelection(editPwd.text.length)
            // Flipped after the swap, so the next tap reverses it.
            canSee = !canSee
        }
        tvForgetPwd.click {
            FindPwdCodeActivity.start(this, editphone1.text.toString())
        }
        tvlogin.click {
            // The field is read again, so an edited number replaces the one from the intent.
            phone = editphone1.text.toString()
            if (phone.isEmpty()) {
                toastCenter(this, "请输入手机号")
                return@click
            }
            val pwd = editPwd.text.toString()
            if (pwd.isEmpty()) {
                toastCenter(this, "请输入密码")
                return@click
            }
            // Shown before the request and hidden by the observer as soon as any result arrives.
            LmiotDialog.show(this)
            val pushId: String
            // The push id comes from App.pushId first, then the stored config pushId, then an
            // empty string.
            if (App.pushId.isNullOrEmpty()) {
                pushId = if (getConfig(this).pushId.isNullOrEmpty()) {
                    ""
                } else getConfig(this).pushId!!
            } else {
                pushId = App.pushId
            }
            // A missing longitude, latitude or address becomes an empty string, while phoneInfo is
            // asserted non-null and throws if absent.
            viewModel.pwdLogin(
                phone,
                pwd,
                if (getConfig(this).longitude.isNullOrEmpty()) "" else getConfig(this).longitude!!,
                if (getConfig(this).latitude.isNullOrEmpty()) "" else getConfig(this).latitude!!,
                if (getConfig(this).address.isNullOrEmpty()) "" else getConfig(this).address!!,
                getConfig(this).phoneInfo!!, pushId
            )
        }
        subScribeResult()

    }

    private fun subScribeResult() {
        viewModel.pwdLoginBean.observe(this, Observer {
            LmiotDialog.hidden()
            // Only code 200 counts as success; any other code shows the server message and keeps
            // the user on this screen.
            if (it.data.code == 200) {
                getConfig(this).isLogin = "true"
                getConfig(this).access_token = it.data.access_token
                getConfig(this).name = it.data.name
                getConfig(this).objuid = it.data.objuid
                getConfig(this).linkuid = it.data.linkuid
                getConfig(this).jsessionid = it.data.jsessionid
                getConfig(this).phone = it.data.mobile
                // Stores the session as a JSESSIONID cookie string before the IM login; onSuccess
                // sets the same value again.
                RetrofitUrlManager.webId = "JSESSIONID=" + it.data.jsessionid
                LmiotDialog.show(this)
                // The config already marks the user as logged in before this call. If onFail runs,
                // only a toast is shown, and the stored fields and this screen remain.
                App.ImLogin(
                    it.data.objuid,
                    it.data.name,
                    it.data.usersig,
                    getConfig(this).image_address + it.data.headimg,
                    object : App.SignImCallBack() {
                        override fun onSuccess() {
                            LmiotDialog.hidden()
                            RetrofitUrlManager.webId = "JSESSIONID=" + it.data.jsessionid
                            // The screen finishes after MainActivity starts, so Back does not
                            // return to the login form.
                            MainActivity.startActivity(this@PwdLoginActivity)
                            finish()
                        }

                        override fun onFail() {
                            LmiotDialog.hidden()
                            toastCenter(this@PwdLoginActivity, "登录失败")
                        }

                    })
            } else {
                toastCenter(this, it.data.message)
            }

        })
    }

    // Set from the intent in onCreate and again from the phone field on each login tap.
    private var phone: String = ""

    companion object {
        /**
         * Wraps the phone number as the "phone" extra that onCreate requires.
         */
        fun start(context: Context, phone: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    PwdLoginActivity::class.java,
                    arrayOf(Pair("phone", phone))
                )
            )
        }

    }
}
