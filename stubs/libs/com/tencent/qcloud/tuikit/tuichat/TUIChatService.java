// Small replacement of TUIKit's TUIChatService: only the member this app calls, written from its caller.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class TUIChatService {

    public static Context getAppContext() {
        return Utils.getApp();
    }
}
