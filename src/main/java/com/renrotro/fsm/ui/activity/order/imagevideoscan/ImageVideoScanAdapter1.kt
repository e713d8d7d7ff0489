/*
 * An adapter that binds each ImageVideoBean into one item_image_video_big page. Items where
 * isImage is true show only imageview, loaded through Glide. Every other item is treated as a
 * video: videoview gets the path's URI and a MediaController, imageview shows a thumbnail from
 * ImageUtil, and a tap on biginimage starts playback. When the player reports its first rendered
 * frame, biginimage and the thumbnail are hidden. setData replaces the whole list and rebinds
 * every page.
 */
package com.renrotro.fsm.ui.activity.order.imagevideoscan

import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.util.ImageUtil
import com.renrotro.fsm.util.click
import kotlinx.android.synthetic.main.item_image_video_big.view.*

class ImageVideoScanAdapter1 : RecyclerView.Adapter<ImageVideoScanAdapter1.ViewHolder>() {
    // The adapter's own list, filled only by setData, so it is separate from the caller's list
    // object.
    private var array = ArrayList<ImageVideoBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_video_big, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = array[position]
        holder.setData(data)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: ImageVideoBean) {
            val itemView = itemView
            // Both branches set all three views' visibility because holders are recycled, and a
            // page last used for a video must have its video views hidden again.
            if (data.isImage()) {
                itemView.videoview.visibility = View.GONE
                itemView.biginimage.visibility = View.GONE
                itemView.imageview.visibility = View.VISIBLE
                Glide.with(itemView.context).load(data.path).into(itemView.imageview)
            } else {
                itemView.videoview.visibility = View.VISIBLE
                itemView.biginimage.visibility = View.VISIBLE
                itemView.imageview.visibility = View.VISIBLE
                // Video items need a non-null path, because the !! here throws on null.
                itemView.videoview.setVideoURI(Uri.parse(data.path!!))
                val controller = MediaController(itemView.context)
                itemView.videoview.setMediaController(controller)
                itemView.videoview.setFocusable(true)
                // Playback starts only on this tap; binding alone never starts the video.
                itemView.biginimage.click {
                    itemView.videoview.start()
                }
                // The thumbnail stays in imageview under the play control until rendering starts.
                itemView.imageview.setImageBitmap(ImageUtil.createVideoThumbnail(data.path!!, 1))
                // The info listener is attached to the prepared MediaPlayer, so it exists only
                // after preparation finishes.
                itemView.videoview.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    // hide the play button and thumbnail once the first video frame is rendered
                    mp.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                            itemView.biginimage.visibility = View.GONE
                            itemView.imageview.visibility = View.GONE
                        }
                        // Returning true marks every info event as handled, not only the
                        // rendering-start event.
                        true
                    })
                })
            }
        }
    }

    fun setData(datas: ArrayList<ImageVideoBean>) {
        // Clearing first makes this a replacement rather than an append, and notifyDataSetChanged
        // rebinds every visible page.
        array.clear()
        array.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return array.size
    }
}
