/*
 * Binds each signature result entry into a RecyclerView row that shows the signature image, its
 * finish time and a header that hides or shows the signature section. The binder inflates
 * item_signature_info and stores the item on the holder, then setData wires the header toggle,
 * loads or clears the image and sets the time. The collapse flag lives on the holder and is not
 * reset on bind, so a recycled holder keeps its earlier state.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.stfalcon.frescoimageviewer.ImageViewer

import me.drakeet.multitype.ItemViewBinder

class OrderSignaTureInfoBinder : ItemViewBinder<AppWoRefreshCurrentObject.DataBean.ResultDTO, OrderSignaTureInfoBinder.ViewHoldr>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHoldr {
        val view: View = inflater.inflate(R.layout.item_signature_info, parent, false)
        return ViewHoldr(view)
    }

    override fun onBindViewHolder(holder: ViewHoldr, item: AppWoRefreshCurrentObject.DataBean.ResultDTO) {
        // itemData is lateinit, so it must be assigned before setData reads it, or the read
        // throws.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHoldr(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * False means the section is shown, so the first tap hides it.
         */
        private var close = false
        lateinit var itemData: AppWoRefreshCurrentObject.DataBean.ResultDTO

        fun setData() {
            itemView.findViewById<LinearLayout>(R.id.titileLy).click {
                //展开收起中
                if (!close) {
                    itemView. findViewById<LinearLayout>(R.id.sigLy).visibility =View.GONE
                    itemView. findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close)
                } else {
                    itemView. findViewById<LinearLayout>(R.id.sigLy).visibility =View.VISIBLE
                    itemView. findViewById<ImageView>(R.id.imageClose).setBackgroundResource(R.mipmap.close_no)
                }
                // Flipped after applying, so taps alternate: false hides and becomes true, then
                // true shows and becomes false.
                close = !close

            }

            // With no signimg path, any earlier image and tap-to-view handler are cleared from the row.
            if (!itemData.signimg.isNullOrEmpty()) {
                // The full URL is the configured image_address prefix joined to the relative
                // signimg path.
                Glide.with(itemView.context).load(itemView.context.getConfig().image_address + itemData.signimg).into(itemView.findViewById<ImageView>(R.id.imageSignimg))
                itemView.findViewById<ImageView>(R.id.imageSignimg).click {
                    // The viewer takes a list, so this one-item list with start position 0 shows
                    // only this signature.
                    val images: ArrayList<String> = ArrayList()
                    images.add(itemView.context.getConfig().image_address + itemData.signimg)

                    ImageViewer.Builder(itemView.context, images)
                            .setStartPosition(0)
                            .show()
                }
            } else {
                Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.imageSignimg))
                itemView.findViewById<ImageView>(R.id.imageSignimg).setImageDrawable(null)
                itemView.findViewById<ImageView>(R.id.imageSignimg).setOnClickListener(null)
            }
            itemView.findViewById<TextView>(R.id.sigtime).text = itemData.finishtime
        }
    }
}
