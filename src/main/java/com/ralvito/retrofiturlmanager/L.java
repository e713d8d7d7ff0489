package com.ralvito.retrofiturlmanager;

import android.util.Log;

/**
 * Log output of the network layer, under one tag, switched on and off as a whole.
 */
public final class L {
    private static String TAG = "RetrofitUrlManager";
    private static boolean enable;

    private L() {
    }

    public static void tag(String tag) {
        TAG = tag;
    }

    public static void setLogEnable(boolean logEnable) {
        enable = logEnable;
    }

    static void d(String message) {
        if (enable) {
            Log.d(TAG, message);
        }
    }
}
