/*
 * Shows an order's attachments as rows that are either photos or videos, decided per row by
 * filetype. setData copies a list into the adapter's own list and refreshes every row. Each
 * PhotoViewHolder builds its URLs from getConfig's image_address plus img_url. Tapping a photo
 * opens ImageViewer over all the photos in the list, and tapping any other type starts
 * NetVideoActivity with that row's URL.
 */
package com.renrotro.fsm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.ui.activity.order.NetVideoActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.stfalcon.frescoimageviewer.ImageViewer
import kotlinx.android.synthetic.main.item_order_image.view.*

class OrderPhotoAdapter :
    RecyclerView.Adapter<OrderPhotoAdapter.PhotoViewHolder>() {
    // Only the contents of this list are replaced, never the reference, so click handlers that
    // captured it read the current items.
    private var arrayList: java.util.ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO> =
        ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_image, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.setData(arrayList, position)
    }

    // Copies datas in, so later changes to the caller's list do not reach the adapter; an empty
    // list leaves zero rows.
    fun setData(datas: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>) {
        arrayList.clear()
        arrayList.addAll(datas)
        // Rebinds every visible row, because no finer change information is kept.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(
            datas: ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.ImagelistDTO>,
            position: Int
        ) {
            itemView.run {
                // Only filetype 1 is treated as a photo; every other value, including unexpected
                // ones, takes the video branch.
                if (datas[position].filetype == 1) {
                    // Hides the play overlay, which a recycled holder may still show from an
                    // earlier video row.
                    imageVideoPlay.visibility = View.GONE
                    Glide.with(itemView.context)
                        .load(getConfig(itemView.context).image_address + datas[position].img_url)
                        .into(imagePhoto)
                    imagePhoto.click {
                        var arrayList = ArrayList<String>()
                        // Collects photo URLs in list order, for example items [video, photo,
                        // photo] tapped at position 2 give two URLs and start index 1.
                        datas.forEach {
                            if (it.filetype == 1) {
                                arrayList.add(getConfig(itemView.context).image_address + it.img_url)
                            }
                        }
                        // The viewer only holds images, so skip videos when counting the start index
                        ImageViewer.Builder(itemView.context, arrayList)
                            .setStartPosition(datas.subList(0, position).count { it.filetype == 1 }).show()
                    }
                } else {
                    // Video rows show the bundled video_bg image rather than a frame from the
                    // file.
                    Glide.with(itemView.context).load(R.mipmap.video_bg).into(imagePhoto)
                    imageVideoPlay.visibility = View.VISIBLE
                    imagePhoto.click {
                        // The URL is built at tap time from the current config and the item at
                        // this position.
                        NetVideoActivity.start(
                            itemView.context,
                            getConfig(itemView.context).image_address + datas[position].img_url
                        )
                    }
                }
            }
        }
    }
}
