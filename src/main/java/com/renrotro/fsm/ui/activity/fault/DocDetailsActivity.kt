/*
 * Shows a page in a WebView. start puts the url under the extra key "url", and onCreate reads that
 * key and loads it into the layout's webView.
 */
package com.renrotro.fsm.ui.activity.fault

import android.content.Context
import android.os.Bundle

import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.tencent.smtt.sdk.WebView

class DocDetailsActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("附件")
        setContentView(R.layout.activitu_doc_detalis)
        // getStringExtra returns null when the activity was launched without this extra.
        var url =intent.getStringExtra("url")
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }
    companion object{
        fun start(context: Context,url:String) {
            context.startActivity(IntentExtensions.createIntent(context, DocDetailsActivity::class.java, arrayOf("url" to url)))
        }
    }
}
