/*
 * Opened through start with a url and a title. onCreate sets the title, then loads the url into
 * the layout's WebView. A missing extra falls back to an empty string instead of null.
 */
package com.renrotro.fsm.ui.activity.login

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions

/**
 * Shows the agreement page at the "url" extra, titled with the "title" extra.
 */
class AgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText(intent.getStringExtra("title") ?: "")
        setContentView(R.layout.activity_agreement)
        // No WebView settings are changed here, so the defaults apply, JavaScript disabled among
        // them.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            context.startActivity(IntentExtensions.createIntent(context, AgreementActivity::class.java, "url" to url, "title" to title))
        }
    }
}
