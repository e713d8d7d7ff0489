/*
 * Creates its notification channel and enters the foreground in onCreate, so binding alone puts it
 * in the foreground. LocalBinder hands the bound caller this very instance, which works only
 * within the same process.
 */
package com.renrotro.fsm.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.renrotro.fsm.R;

/**
 * Bound by the start, login and main screens: while bound it runs in the foreground with a notification, so
 * the app keeps its location updates when it is in the background.
 */
public class LocationForegroundService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "location";

    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public LocationForegroundService getLocationForegroundService() {
            return LocationForegroundService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.location_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Runs once per service creation, that is when the first client binds; later binds reuse
        // the same notification.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_running))
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }
}
