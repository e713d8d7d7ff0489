/*
 * Opens a screen that only inflates activity_aptitude. start launches it from any context through
 * IntentExtensions.createIntent, and no title, data or listeners are set up here.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.os.Bundle
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions

class AptitudeActivity: BaseActivity() {



    companion object {
        fun start(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, AptitudeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aptitude)
    }
}
