// Plain stand-in of TUIKit's TUICore (an IM service not rebuilt): calls complete and call back; only the
// members this app calls, written from its callers.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        callback.onSuccess();
    }

    /** This stand-in is never kicked offline and its signatures never expire, so listeners are not called. */
    public static void addLoginListener(TUILoginListener listener) {
    }
}
