package com.renrotro.fsm.im.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the local broadcast sent when an offline push notification is clicked.
 */
public class OfflinePushLocalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("OfflinePush", "notification clicked: " + intent.getStringExtra(OfflinePushAPIDemo.EXTRA_EXT));
    }
}
