/*
 * Shows an agreement prompt through the EasyPermissions settings dialog, taking its title, message
 * and both button labels from string resources.
 */
package com.renrotro.fsm.ui.dialog

import android.app.Activity
import android.content.Context

import com.renrotro.fsm.R

import pub.devrel.easypermissions.AppSettingsDialog

class AgreementDialog{
    companion object{
        /**
         * The context is cast to Activity before building, so passing any other kind of Context
         * throws a ClassCastException.
         */
        fun startDialog(context: Context){
            AppSettingsDialog
                .Builder(context as Activity)
                .setRationale(context.getString(R.string.agreement_content))
                .setTitle(context.getString(R.string.agreement_title))
                .setNegativeButton(context.getString(R.string.agreement_no))
                .setPositiveButton(context!!.getString(R.string.agreement_next)).build().show()
        }
    }
}
