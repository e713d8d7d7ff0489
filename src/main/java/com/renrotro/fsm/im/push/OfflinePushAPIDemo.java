/*
 * Push helper. registerPush registers the device with XGPushManager and only logs the outcome,
 * while registerNotificationReceiver hooks a receiver to the local click action.
 * registerNotifyEvent writes one log line and registers nothing.
 */
package com.renrotro.fsm.im.push;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * Registers offline push through the API and the ways a notification click comes back.
 */
public class OfflinePushAPIDemo {
    /**
     * Action the receiver filters on; a click reaches it only if something broadcasts this action
     * through LocalBroadcastManager.
     */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.renrotro.fsm.OFFLINE_PUSH_CLICKED";
    /**
     * Extra key whose string OfflinePushLocalReceiver reads from the click intent.
     */
    public static final String EXTRA_EXT = "ext";

    public void registerNotifyEvent() {
        Log.i("OfflinePush", "notification clicks come back as notify events");
    }

    public void registerNotificationReceiver(Context context, OfflinePushLocalReceiver receiver) {
        // Registration is local to the process and lasts until the receiver is unregistered from
        // the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(ACTION_NOTIFICATION_CLICKED));
    }

    public void registerPush(Context context) {
        // Neither callback branch retries or keeps the returned data; both only log.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("OfflinePush", "registered: " + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("OfflinePush", "register failed: " + errCode + " " + msg);
            }
        });
    }
}
