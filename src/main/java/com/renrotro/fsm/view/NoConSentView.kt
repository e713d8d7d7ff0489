/*
 * Shows a bottom popup saying the service cannot be used without consent. tv3 reports true and tv4
 * reports false to callBack before the popup closes. The message in tv11 has one clickable range
 * that opens the privacy policy in AgreementActivity.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.renrotro.fsm.R
import com.renrotro.fsm.ui.activity.login.AgreementActivity
import com.renrotro.fsm.util.click
import com.lxj.xpopup.core.BottomPopupView

class NoConSentView(context: Context,var callBack:(Boolean)->Unit) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.view_no_consent
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv3).click {
            callBack.invoke(true)
            dismiss()
        }

        findViewById<TextView>(R.id.tv4).click {
            callBack.invoke(false)
            dismiss()
        }
        var sstring=SpannableString("如果您不同意《隐私政策》很遗憾我们将无法为您提供服务。\n您需要同意以上协议后，才能使用演示APP。\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。")
        // Characters 6 to 11 are 《隐私政策》, right after the six-character prefix 如果您不同意, and the end
        // index 12 is exclusive. Changing that prefix moves the link.
        sstring.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AgreementActivity.start(context,"https://app.example/fsm/upload/yinsizhengce.html","隐私协议")
                }
            }, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.tv11).text=sstring
        // LinkMovementMethod is what routes taps on tv11 to the ClickableSpan above.
        findViewById<TextView>(R.id.tv11).movementMethod=LinkMovementMethod.getInstance()
    }
}
