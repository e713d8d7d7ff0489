/*
 * Lets the user set a new password for the phone number passed in through start, by typing it
 * twice and checking it locally before any request. Two text watchers enable the next button only
 * while both fields hold text, and two eye buttons switch each field between masked and plain
 * display. A tap on next runs the local checks, shows a loading dialog and calls setNewPwd.
 * Observers registered in subScribeResult chain the replies: code 200 on newPwdBean triggers
 * checkUserCodeExist, and code 200 on checkUserBean finishes the activities in
 * App.activityArrayList and opens PwdLoginActivity.
 */
package com.renrotro.fsm.ui.activity.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.util.AsteriskTransformationMethod
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import kotlinx.android.synthetic.main.activity_setting_pwd.*
import java.util.regex.Pattern

class SettingPwdActivity : BaseWiterTitleActivity() {
    companion object{
        /**
         * Puts the phone under the key "phone", which onCreate reads back into the phone field.
         */
        fun start(context: Context,phone: String){
            context.startActivity(IntentExtensions.createIntent(context, SettingPwdActivity::class.java,
                arrayOf("phone" to phone)))
        }

    }

    /**
     * Whether each field currently shows plain text; each eye tap picks its branch from the flag
     * and then flips it.
     */
    private var pwdCanSee = false
    private var newCanSee = false
    private lateinit var viewModel: UserViewModel
    private var phone = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_pwd)
        // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when the keyboard
        // opens.
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        setActivityTitleText("设置新密码")
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // The same phone is sent with setNewPwd, used again for checkUserCodeExist and handed on
        // to PwdLoginActivity.
        phone = intent.getStringExtra("phone")
        // Both watchers run the same test on both fields, so it does not matter which field
        // changes. For example, typing into newpwd while editPwd is empty leaves next disabled
        // with the normal background.
        newpwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val newpwds = newpwd.text.toString()
                val pwds = editPwd.text.toString()
                if(newpwds.isNotEmpty()&&pwds.isNotEmpty()){
                    next.isEnabled = true
                    next.setBackgroundResource(R.drawable.bg_login_bt)
                }else{
                    next.setBackgroundResource(R.drawable.bg_setting_pwd_nor)
                    next.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        editPwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val newpwds = newpwd.text.toString()
                val pwds = editPwd.text.toString()
                if(newpwds.isNotEmpty()&&pwds.isNotEmpty()){
                    next.isEnabled = true
                    next.setBackgroundResource(R.drawable.bg_login_bt)
                }else{
                    next.isEnabled = false
                    next.setBackgroundResource(R.drawable.bg_setting_pwd_nor)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        newpwd.inputType = InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
        editPwd.inputType = InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
        // One AsteriskTransformationMethod instance masks both fields and is put back whenever a
        // field is hidden again.
        val transformationMethod= AsteriskTransformationMethod()
        newpwd.transformationMethod = transformationMethod
        editPwd.transformationMethod = transformationMethod
        newpwd.typeface = Typeface.SANS_SERIF
        editPwd.typeface = Typeface.SANS_SERIF
        seeNewPwd.click {
            if(!newCanSee){
                // HideReturnsTransformationMethod shows the typed characters, so this branch
                // reveals the password.
                newpwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                newpwd.transformationMethod = PasswordTransformationMethod.getInstance()
                newpwd.transformationMethod= transformationMethod
            }
            // Keeps the cursor at the end of the text after the display method changes.
            newpwd.setSelection(newpwd.text.length)
            newCanSee = !newCanSee
        }
        seePwd.click {
            if(!pwdCanSee){
                editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                editPwd.transformationMethod= transformationMethod
            }
            editPwd.setSelection(editPwd.text.length)
            pwdCanSee = !pwdCanSee
        }
        // The checks run in a fixed order: first field empty, second empty, mismatch, format. The
        // first one that fails shows a toast and returns, so no request is sent.
        next.click {
            val pwd1 = newpwd.text.toString()
            val pwd2 = editPwd.text.toString()
            if(pwd1.isEmpty()){
                toastCenter(this,"请输入新密码")
                return@click
            }
            if(pwd2.isEmpty()){
                toastCenter(this,"请再次输入密码")
                return@click
            }
            if(pwd1!=pwd2){
                toastCenter(this,"两次输入密码不一致，请重新输入")

                return@click
            }
            // 8-16 characters mixing at least two of: letters, digits, symbols
            val regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)[A-Za-z0-9]{8,16}$";
            val regex2 = "(?!^\\d+$)(?!^[#?!@\$%^&*-]+$)[0-9#?!@\$%^&*-]{8,16}$";
            val regex3 = "(?!^[a-zA-Z]+$)(?!^[#?!@\$%^&*-]+$)[A-Za-z#?!@\$%^&*-]{8,16}$";
            val regex4 = "(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[#?!@\$%^&*-]+$)[A-Za-z0-9#?!@\$%^&*-]{8,16}$";
            // pwd1 passes if any of the four patterns matches, and Pattern.matches requires the
            // whole string to match. "abcd1234" passes the first pattern. "12345678" fails all
            // four, because each one either rejects all digits or does not allow digits. "abc" is
            // shorter than 8, and a space is outside every character set.
            if (!Pattern.matches(regex, pwd1) && !Pattern.matches(regex2, pwd1) && !Pattern.matches(regex3, pwd1) && !Pattern.matches(regex4, pwd1)) {
                toastCenter(this,"密码格式错误，请重新输入。")
                return@click 
            }
            // The dialog is closed by the newPwdBean observer, which hides it on every reply.
            LmiotDialog.show(this)
            viewModel.setNewPwd(pwd1,phone)

        }
        subScribeResult()

    }

    /**
     * Runs at the end of onCreate, so both observers are in place before next can send a request.
     * They are bound to this activity's lifecycle.
     */
    private fun subScribeResult() {
       viewModel.newPwdBean.observe(this, Observer {
           LmiotDialog.hidden()
           val code = it.data.code
           if(code==200){
                // A successful reset leads to a second request, whose result arrives on
                // checkUserBean.
                viewModel.checkUserCodeExist(phone)
           }else{
               toastCenter(this,it.data.message)
           }
       })
       viewModel.checkUserBean.observe(this, Observer {
            if(it.data.code==200){
                   // Every activity in App's list is finished once the user check has answered,
                   // so this observer is still there to open PwdLoginActivity.
                   for (i in App.activityArrayList){
                       i.finish()
                   }
                // Opens the password login with the same phone.
                PwdLoginActivity .start(this,phone)
            }else{
                toastCenter(this,it.data.message)
            }
      })
    }
}
