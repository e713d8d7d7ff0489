// Plain stand-in of TUIKit's TUICore (an IM service not rebuilt): calls complete and call back; only the
// members this app calls, written from its callers.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
