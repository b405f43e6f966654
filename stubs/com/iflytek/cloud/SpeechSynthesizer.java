/*
 * Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud). Plain stand-in with no speech
 * engine: initialisation answers an error code, and startSpeaking() plays nothing and only reports
 * completion to the listener (both on the main thread).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(ErrorCode.ERROR_ENGINE_UNAVAILABLE));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onCompleted(null));
        }
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
