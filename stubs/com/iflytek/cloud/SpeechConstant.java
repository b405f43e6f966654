/*
 * Stand-in for iFlytek's SpeechConstant (com.iflytek.cloud). Plain stand-in: the parameter names
 * and values the app sets (the same strings activity/Spe.java spells out).
 */
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String TTS_DATA_NOTIFY = "tts_data_notify";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String STREAM_TYPE = "stream_type";

    private SpeechConstant() {
    }
}
