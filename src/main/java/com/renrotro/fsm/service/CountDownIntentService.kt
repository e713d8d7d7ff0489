/*
 * A started service that runs one CountDownTimer per caller-chosen action string. startAction
 * starts or restarts the timer for that action, and stopAction cancels it. Each tick and the
 * finish go out as a local broadcast named by the action. The timers map is the only shared state,
 * and the service stops itself once the map is empty.
 */
package com.renrotro.fsm.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Counts down for an action and broadcasts the time left locally, as the action with the extra
 * EXTRA_MILLISUNTILFINISHED, on every tick and with 0 at the end.
 */
class CountDownIntentService : Service() {
    /**
     * Keyed by action, so a second start for the same action replaces the running timer instead of
     * adding a second one.
     */
    private val timers = HashMap<String, CountDownTimer>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no EXTRA_ACTION there is no timer to touch. A null intent also ends here, as does
        // any intent without the extra.
        val action = intent?.getStringExtra(EXTRA_ACTION) ?: return START_NOT_STICKY
        // Cancels first for both start and stop, so a restart never leaves two timers broadcasting
        // on one action.
        timers.remove(action)?.cancel()
        if (intent.action == ACTION_START) {
            // Missing extras default to 0 ms and 1000 ms. For example, startAction(ctx, "a",
            // 60000, 1000) ticks about once a second with falling millisUntilFinished, then sends
            // 0 from onFinish.
            val timer = object : CountDownTimer(intent.getLongExtra(EXTRA_MILLIS, 0), intent.getLongExtra(EXTRA_INTERVAL, 1000)) {
                override fun onTick(millisUntilFinished: Long) = send(action, millisUntilFinished)

                override fun onFinish() {
                    send(action, 0)
                    // Removed before the emptiness check, so the last timer to finish stops the
                    // service.
                    timers.remove(action)
                    if (timers.isEmpty()) stopSelf()
                }
            }
            timers[action] = timer
            timer.start()
        } else if (timers.isEmpty()) {
            stopSelf()
        }
        // Not sticky: if the process is killed, the service is not recreated and running timers
        // are lost.
        return START_NOT_STICKY
    }

    private fun send(action: String, millisUntilFinished: Long) {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(action).putExtra(EXTRA_MILLISUNTILFINISHED, millisUntilFinished))
    }

    override fun onDestroy() {
        // Cancels any timers still running, so no broadcast arrives after the service is
        // destroyed.
        timers.values.forEach { it.cancel() }
        super.onDestroy()
    }

    companion object {
        /**
         * The only public key; receivers read the remaining time from it as a long.
         */
        const val EXTRA_MILLISUNTILFINISHED = "com.renrotro.tools.extra.EXTRA_MILLISUNTILFINISHED"
        private const val ACTION_START = "com.renrotro.tools.action.COUNT_DOWN_START"
        private const val ACTION_STOP = "com.renrotro.tools.action.COUNT_DOWN_STOP"
        private const val EXTRA_ACTION = "com.renrotro.tools.extra.ACTION"
        private const val EXTRA_MILLIS = "com.renrotro.tools.extra.MILLIS_IN_FUTURE"
        private const val EXTRA_INTERVAL = "com.renrotro.tools.extra.COUNT_DOWN_INTERVAL"

        fun startAction(context: Context, action: String, millisInFuture: Long, countDownInterval: Long) {
            context.startService(Intent(context, CountDownIntentService::class.java).setAction(ACTION_START)
                .putExtra(EXTRA_ACTION, action).putExtra(EXTRA_MILLIS, millisInFuture).putExtra(EXTRA_INTERVAL, countDownInterval))
        }

        fun stopAction(context: Context, action: String) {
            context.startService(Intent(context, CountDownIntentService::class.java).setAction(ACTION_STOP)
                .putExtra(EXTRA_ACTION, action))
        }
    }
}
