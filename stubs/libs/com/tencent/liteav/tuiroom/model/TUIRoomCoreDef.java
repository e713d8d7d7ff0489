// Plain stand-in of TUIRoom (a video-room service not rebuilt): only the members this app calls.
package com.tencent.liteav.tuiroom.model;

public class TUIRoomCoreDef {
    public enum SpeechMode {FREE_SPEECH}
}
