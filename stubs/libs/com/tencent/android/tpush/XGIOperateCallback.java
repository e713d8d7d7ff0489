// Plain stand-in of TPush (a push service not rebuilt): registering succeeds with this install's device
// token; only the members this app calls, written from its callers.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
