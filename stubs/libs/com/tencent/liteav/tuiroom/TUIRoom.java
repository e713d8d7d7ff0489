// Plain stand-in of TUIRoom (a video-room service not rebuilt): creating a room only logs it; only the
// members this app calls, written from its callers.
package com.tencent.liteav.tuiroom;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;

public class TUIRoom {
    private static TUIRoom instance;

    public static synchronized TUIRoom sharedInstance(Context context) {
        if (instance == null) instance = new TUIRoom();
        return instance;
    }

    public void createRoom(int roomId, TUIRoomCoreDef.SpeechMode speechMode, boolean isOpenCamera, boolean isOpenAudio) {
        Log.i("TUIRoom", "room " + roomId + ", " + speechMode + ", camera " + isOpenCamera + ", audio " + isOpenAudio);
    }
}
