// Plain stand-in of the Tencent IM SDK (a service not rebuilt): calls complete and call back; only the
// members this app calls, written from its callers.
package com.tencent.imsdk.v2;

public class V2TIMFriendshipManager {

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        callback.onSuccess(new V2TIMFriendOperationResult());
    }
}
