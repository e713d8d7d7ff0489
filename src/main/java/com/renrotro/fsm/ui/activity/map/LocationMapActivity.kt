/*
 * Geocodes the address extra on a background thread, then on the UI thread marks the first match
 * and centres the map on it at zoom 16. The address text is shown at once, before the lookup
 * returns.
 */
package com.renrotro.fsm.ui.activity.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.toastCenter

import kotlinx.android.synthetic.main.activity_location_map.*

import java.io.IOException

/**
 * Shows an address on the map: the device's geocoder finds where it is, and the map marks and
 * centres that point. address2 (e.g. the street) is shown under the address when it differs.
 */
class LocationMapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("位置")
        setContentView(R.layout.activity_location_map)
        val address = intent.getStringExtra("address").orEmpty()
        val address2 = intent.getStringExtra("address2").orEmpty()
        // For example, address "A" with address2 "B" shows two lines, while address2 "" or "A"
        // shows only "A".
        tvAddress.text = if (address2.isEmpty() || address2 == address) address else "$address\n$address2"
        val geocoder = Geocoder(this)
        // Geocoder lookups can block on network I/O, so this one runs off the main thread, and the
        // result returns through runOnUiThread.
        Thread {
            val found = try {
                geocoder.getFromLocationName(address, 1)
            } catch (e: IOException) {
                null
            }
            // orEmpty turns a null result into an empty list, which show treats as no match.
            runOnUiThread { show(found.orEmpty()) }
        }.start()
    }

    private fun show(found: List<Address>) {
        // With no match a toast appears and the map keeps its initial view.
        if (found.isEmpty()) {
            toastCenter("未找到该地址的位置")
            return
        }
        // Only the first result is used; at most one was requested.
        val point = LatLng(found[0].latitude, found[0].longitude)
        val map = bmapView.map
        // Not draggable, so the user cannot move the marked point.
        map.addOverlay(MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.mark)).draggable(false))
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).zoom(16f).build()))
    }

    companion object {
        fun start(context: Context, address: String, address2: String) {
            context.startActivity(IntentExtensions.createIntent(context, LocationMapActivity::class.java, "address" to address, "address2" to address2))
        }
    }
}
