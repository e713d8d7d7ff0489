/*
 * A full-screen pager that shows the ImageVideoBean list passed in the "array" extra, one page at
 * a time, scrolling horizontally. onCreate hides the base bars, sets the layout, attaches
 * ViewPagerLayoutManager and ImageVideoScanAdapter1 to the recycler, then gives the list to the
 * adapter.
 */
package com.renrotro.fsm.ui.activity.order.imagevideoscan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions.createIntent
import com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan.ViewPagerLayoutManager

class ImageVideoScanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<LinearLayout>(R.id.barLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.activityBar).visibility = View.GONE
        setContentView(R.layout.activity_image_video_scan)
        // The cast expects the ArrayList that start puts into the intent under "array".
        val array = intent.getSerializableExtra("array") as ArrayList<ImageVideoBean>
        val manager = ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(manager)
        val adapter = ImageVideoScanAdapter1()
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)
        adapter.setData(array)
    }

    companion object {
        /**
         * Callers open the viewer only through this method, which packs the list under the key
         * read in onCreate.
         */
        fun start(context: Context, array: ArrayList<ImageVideoBean>) {
            context.startActivity(createIntent(context, ImageVideoScanActivity::class.java, arrayOf("array" to array)))
        }
    }

}
