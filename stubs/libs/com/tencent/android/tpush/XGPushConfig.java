// Plain stand-in of TPush (a push service not rebuilt): registering succeeds with this install's device
// token; only the members this app calls, written from its callers.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
