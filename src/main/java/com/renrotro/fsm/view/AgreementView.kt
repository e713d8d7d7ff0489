/*
 * Shows a bottom popup with a privacy notice and two buttons, and reports the user's choice
 * through callBack before it closes. onCreate wires up both buttons first. It then builds the
 * notice text with clickable ranges that open AgreementActivity on the policy page. Finally it
 * sets LinkMovementMethod so those ranges respond to taps.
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

/**
 * callBack gets true from tv1 and false from tv2, and it runs before dismiss() is called.
 */
class AgreementView(context: Context, var callBack:(Boolean)->Unit) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.view_agreement
    }


    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv1).click {
            callBack.invoke(true)
            dismiss()
        }

        findViewById<TextView>(R.id.tv2).click {
            callBack.invoke(false)
            dismiss()
        }

        // Span ranges below cover the two 《隐私政策》 occurrences in this text
        var spannableString=SpannableString("感谢您信任并使用演示APP\n当您使用本APP前，请仔细阅读《隐私政策》了解我们对您个人信息的处理规则及申请权限的目的，尤其是加粗部分，请重点阅读。\n我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《隐私政策》中规定的用途。为了您更好的使用本APP，请您在使用前仔细阅读并确认您已经充分理解本《隐私权政策》的内容。\n我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n点击“同意按钮”，表示您已知情并同意以上协议和以下约定：\n1.为了保障软件的安全运行和账户安全，我们会申请收集您的设备信息的手机号、IMEI、IMSI信息。\n2.上传或拍摄图片、视频，需要使用您的存储、相机、麦克风权限。\n3.在线IM或视频会议会使用录音功能并访问录音路径。\n4.我们需要获取位置权限，用于在系统中显示您的当前位置。\n")
        // Offsets are character indices into the string. Index 29 is the first 《 and the end index
        // 35 is exclusive, so the span covers the six characters 《隐私政策》. Any edit to the text
        // before this point shifts the link.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(
                    context,
                    "https://app.example/fsm/upload/yinsizhengce.html",
                    "隐私协议"
                )
            }
        }, 29, 35, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Counting the same way, 113 to 119 covers the second 《隐私政策》 in the next paragraph.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(
                    context,
                    "https://app.example/fsm/upload/yinsizhengce.html",
                    "隐私协议"
                )
            }
        }, 113, 119, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.content).text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
        // policy links would not react.
        findViewById<TextView>(R.id.content).movementMethod=LinkMovementMethod.getInstance()
    }
}
