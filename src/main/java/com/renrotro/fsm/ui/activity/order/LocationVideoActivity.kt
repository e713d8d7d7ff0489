/*
 * Plays a local video file whose path arrives in the "filepath" extra. onCreate hides the bars and
 * places a thumbnail frame and a play button over a VideoView that has a MediaController. Tapping
 * play starts playback and hides both overlays. When playback completes, a toast appears and the
 * overlays return, so the video can be started again. Playback pauses in onPause and is stopped in
 * onDestroy.
 */
package com.renrotro.fsm.ui.activity.order

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.ImageUtil
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.toastCenter

class LocationVideoActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        val filepath=intent.getStringExtra("filepath")
        findViewById<LinearLayout>(R.id.barLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.activityBar).visibility = View.GONE
        // The cover image is taken from the same file the VideoView plays, so it shows until the
        // user taps play.
        findViewById<ImageView>(R.id.imageV).setImageBitmap(ImageUtil.createVideoThumbnail(filepath, 1))
        findViewById<VideoView>(R.id.videoView).setVideoPath(filepath)
        val controller=MediaController(this)
        findViewById<VideoView>(R.id.videoView).setMediaController(controller)
        findViewById<VideoView>(R.id.videoView).isFocusable=true
        findViewById<ImageView>(R.id.imagePlay).click {
            findViewById<VideoView>(R.id.videoView).start()
            findViewById<ImageView>(R.id.imagePlay).visibility = View.GONE
            findViewById<ImageView>(R.id.imageV).visibility = View.GONE
        }
        // Restores both overlays after playback ends, so the play button can start the video again
        // from the top.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener(MediaPlayer.OnCompletionListener {
            toastCenter("播放完成")
            findViewById<ImageView>(R.id.imagePlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageV).visibility = View.VISIBLE
        })
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check guards the view lookup made after super.onDestroy before stopPlayback
        // releases the player.
        if(findViewById<VideoView>(R.id.videoView)!=null)
            findViewById<VideoView>(R.id.videoView).stopPlayback()
    }

    companion object{

        /**
         * The extra key "filepath" must match the one onCreate reads.
         */
        fun start(context: Context,filepath:String) {
            context.startActivity(IntentExtensions.createIntent(context, LocationVideoActivity::class.java, arrayOf("filepath" to filepath)))
        }

    }
}
