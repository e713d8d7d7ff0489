/*
 * Draws an engineer's track on the map from the list of positions passed in the launch intent.
 * Each position with a non-empty description gets a fixed marker, and all positions are joined in
 * list order by one line. The camera then centres on the last position at zoom 13. The intent key
 * that start writes must match the key that onCreate reads.
 */
package com.renrotro.fsm.ui.activity.map

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO.Position
import com.renrotro.fsm.util.IntentExtensions
import kotlinx.android.synthetic.main.activity_order_map.*

/**
 * 工程师轨迹：每个有描述的位置一个标记，按顺序连线，以最后位置为中心
 */
class OrderMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("工程师轨迹")
        setContentView(R.layout.activity_order_map)
        @Suppress("UNCHECKED_CAST")
        val positions = intent.getSerializableExtra("positionlist") as ArrayList<Position>
        val map = bmapView.map
        val points = positions.map { LatLng(it.lat, it.lng) }
        positions.forEachIndexed { i, it ->
            if (!it.sdesc.isNullOrEmpty()) {
                map.addOverlay(MarkerOptions().position(points[i]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.mark)).draggable(false))
            }
        }
        // A polyline needs at least two points, so a single position can still get a marker but
        // never a line.
        if (points.size > 1) {
            map.addOverlay(PolylineOptions().width(5).color(Color.parseColor("#3B7EE2")).points(points))
        }
        // An empty list leaves the map status unchanged, since there is no last point to centre
        // on.
        if (points.isNotEmpty()) {
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(points.last()).zoom(13f).build()))
        }
    }

    companion object {
        fun start(context: Context, positionlist: ArrayList<Position>) {
            context.startActivity(IntentExtensions.createIntent(context, OrderMapActivity::class.java, "positionlist" to positionlist))
        }
    }
}
