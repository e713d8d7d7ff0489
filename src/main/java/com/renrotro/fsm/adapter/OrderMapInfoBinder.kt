/*
 * Shows one order's track as a Baidu map inside a list row. onBindViewHolder stores the ResultDTO
 * in the holder, then setData draws it. Every position becomes a vertex of a blue polyline.
 * Positions with a non-empty sdesc also get a marker, whose icon is a bitmap rendered from an
 * inflated marker layout. The camera centres on the last position at zoom 13. Tapping the title
 * collapses or expands the map section. Tapping the enlarge image or the map opens
 * OrderMapActivity with the same positions.
 */
package com.renrotro.fsm.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.renrotro.fsm.R
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO
import com.renrotro.fsm.ui.activity.map.OrderMapActivity
import com.renrotro.fsm.util.click

import kotlinx.android.synthetic.main.item_map_marker.view.*
import kotlinx.android.synthetic.main.item_order_map_info.view.*

import me.drakeet.multitype.ItemViewBinder

class OrderMapInfoBinder : ItemViewBinder<ResultDTO, OrderMapInfoBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView: View = inflater.inflate(R.layout.item_order_map_info, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ResultDTO) {
        // itemData is lateinit, so it must be assigned before setData reads it, or the read
        // throws.
        holder.itemData = item
        holder.setData()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: ResultDTO
        /**
         * Starts false, meaning the map section is shown; each title click flips it.
         */
        private var close = false

        /**
         * Measuring with UNSPECIFIED lets the off-screen marker view take its natural size, which
         * is then drawn into a bitmap for use as a marker icon.
         */
        private fun getViewBitmap(addViewContent: View): Bitmap {
            addViewContent.isDrawingCacheEnabled = true
            addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // The view is never attached to a window, so without this explicit layout it would
            // have no size and its drawing cache would have nothing to draw.
            addViewContent.layout(
                0, 0, addViewContent.measuredWidth,
                addViewContent.measuredHeight
            )
            addViewContent.buildDrawingCache()
            val cacheBitmap = addViewContent.drawingCache
            val bitmap = Bitmap.createBitmap(cacheBitmap)
            return bitmap
        }
        fun setData(){
            with(itemView) {
                // With close false the section is hidden and the close icon is shown; the next
                // click restores both, then the flag flips.
                titlteLY.click {
                    if (!close){

                        mapLayout.visibility = View.GONE
                        imageClose.setBackgroundResource(R.mipmap.close)
                    }else{

                        mapLayout.visibility = View.VISIBLE
                        imageClose.setBackgroundResource(R.mipmap.close_no)
                    }
                    close = !close
                }
                val mBaiduMap: BaiduMap = bmapView.map
                // Holders are reused across items, so the previous item's markers and polyline are
                // removed before drawing this one.
                mBaiduMap.clear()
                mBaiduMap.isMyLocationEnabled = true

                if (!itemData.positionlist.isNullOrEmpty()){
                    mapLayout.visibility = View.VISIBLE
                    val pointlist = ArrayList<LatLng>()
                    itemData.positionlist.forEach {
                        val point = LatLng(it.lat, it.lng)
                        pointlist.add(point)
                        // Only positions with a description get a marker; all positions still feed
                        // the polyline.
                        if (!it.sdesc.isNullOrEmpty()){
                            val addView = LayoutInflater.from(itemView.context)
                                .inflate(
                                    R.layout.item_map_marker, null)
                            // Label reads as the position time, two spaces, then the description.
                            addView.markerHint.text = "${it.positiontime}  ${it.sdesc}"
                            val bF: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(addView))
                            mBaiduMap.addOverlay(
                                MarkerOptions().position(point).icon(bF).draggable(false),
                            )
                        }
                    }
                    /**
                     * 画线
                     */
                    val polyline: OverlayOptions = PolylineOptions()
                        .width(5)
                        .color(Color.parseColor("#3B7EE2"))
                        .points(pointlist)
                    // Points are joined in list order, so the line follows the positions' order in
                    // the list.
                    mBaiduMap.addOverlay(polyline)
                    /**
                     * 重定位
                     */
                    mBaiduMap.isMyLocationEnabled = true
                    // The list is known to be non-empty here, so size - 1 is a valid index.
                    val point = LatLng(
                        itemData.positionlist[itemData.positionlist.size - 1].lat,
                        itemData.positionlist[itemData.positionlist.size - 1].lng
                    )
                    mBaiduMap.setMapStatus(
                        MapStatusUpdateFactory.newMapStatus(
                            MapStatus.Builder().target(point).zoom(13f).build()
                        )
                    )
                    /**
                     * 详情页
                     */
                    ImageBIG.click {
                        // itemData is read when the click happens, so this opens whatever item the
                        // holder holds at that moment.
                        OrderMapActivity.start(itemView.context,itemData.positionlist)
                    }
                    // Setting a new listener on each bind replaces the previous item's listener on
                    // this reused map.
                    mBaiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                        override fun onMapClick(p0: LatLng?) {
                            OrderMapActivity.start(itemView.context,itemData.positionlist)
                        }

                        // Taps on map POIs are ignored.
                        override fun onMapPoiClick(p0: MapPoi?) {

                        }

                    })
                }else{
                    // An item with no positions hides the map section entirely.
                    mapLayout.visibility = View.GONE
                }
            }

        }
    }
}
