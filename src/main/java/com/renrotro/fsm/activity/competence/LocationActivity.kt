package com.renrotro.fsm.activity.competence

import android.Manifest
import android.content.Context
import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.renrotro.fsm.R
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.activity.login.ChooseLoginTypeActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.view.AgreementView
import com.renrotro.fsm.view.NoConSentView
import pub.devrel.easypermissions.EasyPermissions

/**
 * First run: the privacy consent, then the location permission, then the choice of login.
 */
class LocationActivity : BaseActivity() {
    private val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    companion object {
        fun strart(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, LocationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        setNoTitle()
        showAgreement()
    }

    private fun showAgreement() {
        XPopup.Builder(this).asCustom(AgreementView(this) { agreed -> if (agreed) consent() else showNoConsent() }).show()
    }

    private fun showNoConsent() {
        XPopup.Builder(this).asCustom(NoConSentView(this) { again -> if (again) showAgreement() else finish() }).show()
    }

    private fun consent() {
        // firstin marks the consent; App.init() sets up push, map and IM only once it is stored.
        getConfig(this).isFirstIn = "1"
        App.instance()?.init()
        if (EasyPermissions.hasPermissions(this, *perms)) {
            toLogin()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location), 11, *perms)
        }
    }

    private fun toLogin() {
        ChooseLoginTypeActivity.startActivity(this)
        finish()
    }

    // Granted or not, the answer moves on: the screens that locate ask again.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        toLogin()
    }
}
