// Plain stand-in of TUIKit's TUIConversation (an IM service not rebuilt): the chat screen is not rebuilt,
// so opening a chat only logs which one; written from this app's callers.
package com.tencent.qcloud.tuikit.tuiconversation.util;

import android.util.Log;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class TUIConversationUtils {

    public static void startChatActivity(ConversationInfo info) {
        Log.i("TUIConversation", "chat with " + info.getId() + " (" + info.getTitle() + "), group: " + info.isGroup());
    }
}
