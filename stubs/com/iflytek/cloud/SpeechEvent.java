/*
 * Stand-in for iFlytek's SpeechEvent (com.iflytek.cloud). Plain stand-in: the event types and keys
 * the app reads (the same values activity/Spe.java spells out); the stand-in sends no events.
 */
package com.iflytek.cloud;

public class SpeechEvent {

    public static final int EVENT_SESSION_ID = 20001;
    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";

    private SpeechEvent() {
    }
}
