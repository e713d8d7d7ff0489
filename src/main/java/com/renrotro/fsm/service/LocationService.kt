/*
 * A started service with two self-rescheduling runnables on a main-looper Handler. collect appends
 * a LocationBean to the shared App list, and upload posts an event while that list is non-empty.
 * Both read their period from getConfig on every run, so a changed setting takes effect on the
 * next cycle. onStartCommand restarts both loops and onDestroy clears them.
 */
package com.renrotro.fsm.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.renrotro.fsm.base.App
import com.renrotro.fsm.bean.LocationBean
import com.renrotro.fsm.bean.PostLocationBean
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.util.getConfig

import org.greenrobot.eventbus.EventBus

import java.util.Locale

/**
 * Every posGetTime seconds adds the device's position to App.getLocationList(); every posUpload seconds
 * posts PostLocationBean, on which MainActivity uploads the list.
 */
class LocationService : Service() {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself after each run, reading posGetTime every time. For example, "30" gives
     * 30000 ms, while null or "abc" falls back to 10000 ms.
     */
    private val collect = object : Runnable {
        override fun run() {
            addPosition()
            handler.postDelayed(this, cycle(getConfig(this@LocationService).posGetTime, 10))
        }
    }

    private val upload = object : Runnable {
        override fun run() {
            // With an empty list no event is posted, but the loop still reschedules, every 60 s by
            // default.
            if (App.getLocationList().isNotEmpty()) {
                EventBus.getDefault().post(PostLocationBean())
            }
            handler.postDelayed(this, cycle(getConfig(this@LocationService).posUpload, 60))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Clearing first keeps a repeated start from doubling the loops; both begin after one full
        // period, not at once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(collect, cycle(getConfig(this).posGetTime, 10))
        handler.postDelayed(upload, cycle(getConfig(this).posUpload, 60))
        // Sticky: if the process is killed, the system recreates the service and calls this again,
        // possibly with a null intent, which restarts the loops.
        return START_STICKY
    }

    override fun onDestroy() {
        // One call removes the pending runs of both loops, since they share this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** A cycle given in seconds, in milliseconds. */
    private fun cycle(seconds: String?, default: Long) = (seconds?.toLongOrNull() ?: default) * 1000

    @SuppressLint("MissingPermission")
    private fun addPosition() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Prefers the cached GPS fix, then the network one; with neither, this cycle adds nothing.
        // These are last known fixes, so the same fix can be added in several cycles.
        val location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: return
        val config = getConfig(this)
        val bean = LocationBean()
        bean.useruid = config.objuid
        bean.lng = location.longitude.toString()
        bean.lat = location.latitude.toString()
        bean.machineid = config.phoneInfo
        // Stamps the time of collection, not the fix's own time.
        bean.positiontime = TimeUtil.stamp2Data1(System.currentTimeMillis())
        bean.posaddress = address(location)
        App.getLocationList().add(bean)
    }

    /**
     * An exception, an empty result or a null line each give an empty address, so the position is
     * still added.
     */
    private fun address(location: Location) = try {
        Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.getAddressLine(0) ?: ""
    } catch (e: Exception) {
        ""
    }
}
