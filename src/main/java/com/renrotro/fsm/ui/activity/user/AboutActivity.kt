/*
 * Shows the about screen, where four rows open a version check, the feature introduction screen,
 * and the privacy and service agreements. Tapping the version row asks UserViewModel for the
 * newest app version using the stored access token. subScribeResult, registered once in onCreate,
 * reacts when appNewVersionBean is filled.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.AppUtils
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.activity.login.AgreementActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

class AboutActivity: BaseActivity() {

    /**
     * Scoped to this activity by ViewModelProviders, so the clicks and the observer below share
     * one instance.
     */
    private lateinit var viewModel: UserViewModel
    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setActivityTitleText("关于")
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)


        val gxLy = findViewById<LinearLayout>(R.id.gxLy)
        gxLy.click {
            // This only sends the request. The outcome arrives through the observer set up in
            // subScribeResult, and each tap starts a fresh check.
            viewModel.getAppNewVersion(getConfig(this).access_token!!)
        }

        val referralLy = findViewById<LinearLayout>(R.id.referralLy)
        referralLy.click {
            ReferralActivity.start(this)
        }

        val yszc = findViewById<LinearLayout>(R.id.yszc)
        yszc.click {
            // Both agreement rows reuse AgreementActivity. Each passes a string resource and a
            // title built from the configured short company name plus a suffix.
            AgreementActivity.start(this,getString(R.string.privacy_agreement), getConfig(this).company_name_simple+"隐私协议")
        }
        val fwxy = findViewById<LinearLayout>(R.id.fwxy)
        fwxy.click {

            AgreementActivity.start(this,getString(R.string.serve_agreement), getConfig(this).company_name_simple+"服务协议")
        }


        // Registered inside onCreate, so the observer exists before any tap can fill
        // appNewVersionBean.
        subScribeResult()
    }

    private fun subScribeResult(){
        viewModel.appNewVersionBean.observe(this, Observer { result ->
            result?.let {
                // A meta code other than 200, or an empty result list, ends silently with no toast
                // or dialog.
                if (result.meta.code == 200){
                    if (result.data.result.isNullOrEmpty()){
                        return@Observer
                    }
                    // Only the first record is read. For example, a list of two versions uses
                    // element 0 only.
                    val resultDto = result.data.result[0]
                    resultDto.isnew?.let {
                       // isnew must be exactly 1, so null or any other value such as 0 shows
                       // nothing. Even with isnew set to 1, an exact string match between anverno
                       // and the installed version name (for example, both 1.2.0) only shows a
                       // toast.
                       if (it == 1){
                           if (resultDto.anverno.equals(AppUtils.getAppVersionName())){
                               toastCenter(this,"您安装的已经是最新版本了")
                               return@Observer
                           }
                           // Builds the update dialog with the custom layout, anverdesc as its
                           // text, the dialog forced visible and anurl as the APK to fetch.
                           // Calling update() then starts it.
                           UpdateAppUtils.uiConfig(UiConfig("CUSTOM", R.layout.activity_uploda_app))
                               .updateContent(resultDto.anverdesc)
                               .updateConfig(UpdateConfig(isShowDialog = true))
                               .apkUrl(resultDto.anurl)
                               .update()
                       }
                    }
                }
            }
        })
    }
}
