// Plain stand-in of the Tencent IM SDK (a service not rebuilt): calls complete and call back; only the
// members this app calls, written from its callers.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    /** A two-way friendship. */
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;
}
