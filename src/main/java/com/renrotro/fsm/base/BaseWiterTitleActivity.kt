/*
 * Gives the shared title bar a white background with near-black title text, and runs after the
 * base onCreate so that the base layout views already exist.
 */
package com.renrotro.fsm.base

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click

open class BaseWiterTitleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<LinearLayout>(R.id.barLayout).setBackgroundColor(Color.parseColor("#ffffff"))
        findViewById<RelativeLayout>(R.id.activityBar).setBackgroundColor(Color.parseColor("#ffffff"))
        findViewById<ImageView>(R.id.activityBack).click {
            finish()
        }
        findViewById<TextView>(R.id.activityTitle).setTextColor(Color.parseColor("#131313"))
    }

}
