/*
 * Shows picked photo or video files as a thumbnail grid in a RecyclerView, with a trailing add
 * slot while fewer than nine are held. Each bind uses the position to choose between a file cell
 * and the add slot. Tapping a file opens a full-screen image or video screen. The adapter never
 * adds files itself: the add slot calls addCallBack so the owner fills photoList, while the delete
 * button removes the file here, redraws, then reports the old index through delCallBack.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.ui.activity.order.BigImageScanActivty
import com.renrotro.fsm.ui.activity.order.LocationVideoActivity
import com.renrotro.fsm.util.FileUtils
import com.renrotro.fsm.util.click

import java.io.File

/**
 * delCallBack receives the index the file had before it was removed.
 */
class OrderUploadPhotoAdapter(
    var addCallBack: () -> Unit,
    var delCallBack: (position: Int) -> Unit
) : RecyclerView.Adapter<OrderUploadPhotoAdapter.Viewholder>() {

    /**
     * The reference can't be replaced from outside, but its contents can; files past the ninth
     * stay in the list yet get no cell.
     */
    var photoList: ArrayList<File> = ArrayList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder =
        Viewholder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_photo, parent, false)
        )

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        holder.setData(position)
    }

    // One extra slot for the "add" button until 9 items are reached
    override fun getItemCount(): Int = if (photoList.size < 9) photoList.size + 1 else 9

    inner class Viewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(position: Int) {
            // A position equal to photoList.size is the add slot, e.g. with 3 files, position 3
            // gets null.
            val filePath = if (position < photoList.size) {
                photoList[position]
            } else {
                null
            }
            if (filePath != null) {
                // A true result from FileUtils.getVideoPath shows a fixed placeholder image plus
                // the play overlay instead of a decoded thumbnail.
                var type = FileUtils.getVideoPath(filePath)
                if (type) {
                    Glide.with(itemView.context).load(R.mipmap.video_bg)
                        .into(itemView.findViewById(R.id.imagePhoto))
                    itemView.findViewById<ImageView>(R.id.plya).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.imagePhoto).click {
                        if (FileUtils.getVideoPath(filePath)) {
                            LocationVideoActivity.start(itemView.context, filePath.absolutePath)
                        }
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.plya).visibility = View.GONE
                    Glide.with(itemView.context).load(filePath)
                        .into(itemView.findViewById(R.id.imagePhoto))
                    itemView.findViewById<ImageView>(R.id.imagePhoto).click {
                        BigImageScanActivty.start(itemView.context, filePath.absolutePath)
                    }
                }
                if (position == 0) {
                    itemView.findViewById<ImageView>(R.id.dele).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iamgeJia).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.dele).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iamgeJia).visibility = View.GONE
                }
            } else {
                // Clears the recycled view's previous image so the add slot shows no stale
                // thumbnail.
                itemView.findViewById<ImageView>(R.id.imagePhoto).setImageBitmap(null)
                itemView.findViewById<ImageView>(R.id.dele).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iamgeJia).visibility = View.VISIBLE
            }
            // Listeners are set again on every bind because holders are recycled and each lambda
            // captures this bind's position.
            itemView.findViewById<ImageView>(R.id.iamgeJia).click {
                addCallBack.invoke()
            }

            itemView.findViewById<ImageView>(R.id.dele).click {
                // The size check ignores taps on an index no longer present in the list.
                if (photoList.size > position) {
                    photoList.removeAt(position)
                    // A full refresh rebinds every holder so each delete listener captures its
                    // shifted position; delCallBack runs after the list has already changed.
                    notifyDataSetChanged()
                    delCallBack.invoke(position)
                }
            }
        }
    }
}
