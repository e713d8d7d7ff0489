// Plain stand-in of the Tencent IM SDK (a service not rebuilt): calls complete and call back; only the
// members this app calls, written from its callers.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
