/*
 * Shows one image file full screen. start puts the file path in the intent extra "path", and
 * onCreate reads it back. onCreate hides the two bar views, then Glide decodes the file into a
 * ZoomImageView so the user can zoom it.
 */
package com.renrotro.fsm.ui.activity.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.view.ZoomImageView
import java.io.File

class BigImageScanActivty : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        findViewById<LinearLayout>(R.id.barLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.activityBar).visibility = View.GONE
        setContentView(R.layout.activity_big_image_scan)

        val file = File(path)
        Glide.with(this).load(file).into(findViewById<ZoomImageView>(R.id.image))
    }

    companion object{
        /**
         * The key "path" must match the one onCreate reads. The path goes into File unchanged, so
         * it must be a local file path.
         */
        fun start(context: Context,path:String){
            context.startActivity(IntentExtensions.createIntent(context, BigImageScanActivty::class.java, arrayOf("path" to path)))
        }
    }
}
