/*
 * Plays the video whose path arrives under the "filepath" extra, with a thumbnail and play button
 * shown until the first frame renders. Tapping play starts the VideoView. On the first play a
 * loading dialog stays up until the player's rendering-start event hides it, along with the
 * thumbnail and button, and sets renderedOnce. Completion shows both again so the user can replay.
 */
package com.renrotro.fsm.ui.activity.order

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.ImageUtil
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.toastCenter
import kotlinx.android.synthetic.main.activity_video.*

/**
 * 网络视频播放
 */
class NetVideoActivity : BaseActivity() {

    // Once true, later taps hide the thumbnail at once instead of showing the loading dialog.
    private var renderedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        val filepath = intent.getStringExtra("filepath")
        barLayout.visibility = View.GONE
        activityBar.visibility = View.GONE
        // The thumbnail, built from the same path, covers the video until rendering starts.
        imageV.setImageBitmap(ImageUtil.createVideoThumbnail(filepath, 1))
        videoView.setVideoURI(Uri.parse(filepath))
        val mediaController = MediaController(this)
        videoView.setMediaController(mediaController)
        videoView.isFocusable = true
        // The dialog shown on the first play is hidden only by the rendering-start info event.
        imagePlay.click {
            if (renderedOnce) {
                imageV.visibility = View.GONE
            } else {
                LmiotDialog.show(this@NetVideoActivity, "视频加载中")
            }
            imagePlay.visibility = View.GONE
            videoView.start()
        }
        videoView.setOnPreparedListener {
            //设置播放视频大小模式
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // Every info event returns true, so each one counts as handled.
            it.setOnInfoListener { mp, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    renderedOnce = true
                    LmiotDialog.hidden()
                    imagePlay.visibility = View.GONE
                    imageV.visibility = View.GONE
                }
                true
            }
        }
        // renderedOnce stays true, so a replay from here skips the loading dialog.
        videoView.setOnCompletionListener {
            toastCenter("播放完成")
            imagePlay.visibility = View.VISIBLE
            imageV.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoView != null) {
            // Releases the player when the activity is destroyed.
            videoView!!.stopPlayback()
        }
    }

    companion object {
        /**
         * onCreate reads the path back under the same "filepath" key.
         */
        fun start(context: Context, filepath: String) {
            context.startActivity(IntentExtensions.createIntent(context, NetVideoActivity::class.java,
                    arrayOf("filepath" to filepath)))
        }
    }
}
