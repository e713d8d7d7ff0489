/*
 * Shows a vertical list of rooms loaded through MessageViewModel. onCreate builds the
 * RecyclerView, starts the room request with the stored access token, then observes roomBean so
 * that each successful response with a non-empty result replaces the adapter's data.
 */
package com.renrotro.fsm.ui.activity.room

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.VideoListAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.MessageViewModel
import com.library.flowlayout.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_video_list.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

class VideoListActivity : BaseActivity() {

    private lateinit var viewModel: MessageViewModel
    private lateinit var adapter: VideoListAdapter

    companion object {
        fun start(context: Context) {
            // Opens this screen with an empty extras array, since it needs no input.
            context.startActivity(IntentExtensions.createIntent(context, VideoListActivity::class.java, arrayOf()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        setActivityTitleText("会议列表")
        setContentView(R.layout.activity_video_list)
        adapter = VideoListAdapter()
        videoRecycle.layoutManager = LinearLayoutManager(this)
        // Adds 8 dp of spacing between items, converted to pixels for the device.
        videoRecycle.addItemDecoration(
            SpaceItemDecoration(
                UIUtil.dip2px(
                    this,
                    8.0
                )
            )
        )
        videoRecycle.adapter = adapter

        // The `!!` throws if the stored config has no access token.
        viewModel.getAppEngineerRoom(getConfig(this).access_token!!)
        subScribeResult()
    }

    private fun subScribeResult() {
        viewModel.roomBean.observe(this, Observer {
            // Only a 200 code with a non-empty result reaches the adapter; any other response
            // leaves the current list unchanged and shows nothing.
            if (it.meta.code == 200) {
                val data = it.data
                if (data.result != null && !data.result.isNullOrEmpty()) {
                    adapter.setData(it.data.result)
                }
            }
        })
    }
}
