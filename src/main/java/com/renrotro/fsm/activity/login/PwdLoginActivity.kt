/*
 * Password login screen: it shows the phone number it was started with, lets the user show or mask
 * the password, and checks that both fields are filled before asking UserViewModel to log in with
 * location, device info and a push id. subScribeResult observes pwdLoginBean. On code 200 it saves
 * the session fields into config, then runs App.ImLogin. MainActivity opens, and this screen
 * closes, only after that IM login succeeds. The loading dialog is shown for the request, hidden
 * when the result arrives, and shown again while the IM login runs.
 */
package com.renrotro.fsm.activity.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.activity.MainActivity
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.util.AsteriskTransformationMethod
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import kotlinx.android.synthetic.main.acvitity_pwd_login.*

class PwdLoginActivity : BaseWiterTitleActivity() {
    // Assigned in onCreate before subScribeResult observes it and before any click handler can use
    // it.
    private lateinit var viewModel: UserViewModel
    // True while the password shows as plain text; flipped after each toggle.
    private var canSee = false
    // Starts as the intent extra and is replaced by the field text on each login attempt; the
    // success branch stores this value in config.phone.
    var phone=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvitity_pwd_login)
        window.attributes.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        // start always puts the "phone" extra, and the !! relies on every launcher doing the same.
        phone=intent.getStringExtra("phone")!!
        editphone1.setText(phone)

        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        editPwd.inputType =InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
        val asteriskTransformationMethod = AsteriskTransformationMethod()
        editPwd.transformationMethod =  asteriskTransformationMethod
        editPwd.typeface = Typeface.SANS_SERIF
        // When the password is masked, this switches to HideReturnsTransformationMethod so it
        // reads as plain text; otherwise it goes back to the asterisk masking.
        seePwd.click {
            if (!canSee) {
                editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                editPwd.transformationMethod =  asteriskTransformationMethod
            }
            // Swapping the transformation method can move the caret, so the selection is placed
            // after the last character.
            editPwd.setSelection(editPwd.text.length)
            canSee = !canSee
        }
        tvForgetPwd.click {
            FindPwdCodeActivity.start(this, editphone1.text.toString())
        }
        tvlogin.click {
            phone=editphone1.text.toString()
            if (phone.isNullOrEmpty()) {
                toastCenter("请输入手机号")
                return@click
            }
            val pwd=editPwd.text.toString()
            if (pwd.isNullOrEmpty()) {
                toastCenter("请输入密码")
                return@click
            }
            LmiotDialog.show(this)
            // Push id order: App.pushId if it is non-empty, else config.pushId if that is
            // non-empty, else "".
            val pushId = if (App.pushId.isNullOrEmpty()) {
                if (config.pushId.isNullOrEmpty()) {
                    ""
                } else {
                    config.pushId!!
                }
            } else {
                App.pushId
            }
            // A null or empty longitude, latitude or address is sent as "", while config.phoneInfo
            // must be non-null.
            viewModel.pwdLogin(
                phone
                , pwd
                , if (config.longitude.isNullOrEmpty()) "" else config.longitude!!
                , if (config.latitude.isNullOrEmpty()) "" else config.latitude!!
                , if (config.address.isNullOrEmpty()) "" else config.address!!
                , config.phoneInfo!!,  pushId
            )
        }
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.pwdLoginBean.observe(this, Observer {
            LmiotDialog.hidden()
            // Only code 200 counts as success; any other code shows the server message and returns
            // with the dialog hidden.
            if (it.data.code == 200) {
                config.login = "true"
                config.access_token = it.data.access_token
                config.name = it.data.name
                config.objuid = it.data.objuid
                config.linkuid = it.data.linkuid
                config.jsessionid = it.data.jsessionid
                config.phone=phone
                // For example, a session id of abc gives a webId of "JSESSIONID=abc".
                RetrofitUrlManager.webId = "JSESSIONID=" + it.data.jsessionid
            } else {
                toastCenter(it.data.message)
                return@Observer
            }
            // Shown again because it was hidden above. It stays up until the IM login finishes.
            LmiotDialog.show(this)
            // The avatar URL is config.image_address with the returned headimg appended.
            App.ImLogin(
                it.data.objuid,
                it.data.name,
                it.data.usersig,
                config.image_address + it.data.headimg,
                object : App.SignImCallBack() {
                    override fun onSuccess() {
                        LmiotDialog.hidden()
                        toastCenter("登录成功")
                        RetrofitUrlManager.webId = "JSESSIONID=" + it.data.jsessionid
                        MainActivity.startActivity(this@PwdLoginActivity)
                        finish()
                    }

                    // The session already saved in config stays in place, and the screen stays
                    // open so the user can tap login again.
                    override fun onFail() {
                        LmiotDialog.hidden()
                        toastCenter("登录失败，请重试")
                    }
                })
        })
    }

    companion object {
        /**
         * Packs phone under the "phone" key, which onCreate reads back.
         */
        fun start(context: Context,phone: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    PwdLoginActivity::class.java,
                    *arrayOf(Pair("phone",phone))
                )
            )
        }
    }
}
