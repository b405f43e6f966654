/*
 * Holds one process-wide TextToSpeech engine, built on the first getInstance call from the
 * application context. The engine starts up asynchronously; on success init picks English, raises
 * pitch and speech rate, and marks the language unsupported if its data is missing. play then
 * queues text, or shows a toast when unsupported. stop halts speech, and destroy also shuts the
 * engine down.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class SystemTTS {

    private Context mContext;
    private TextToSpeech textToSpeech;
    private static SystemTTS singleton;
    /**
     * Starts true and only becomes false in init, so play calls made before init runs still try to
     * speak.
     */
    private boolean isSupport = true;


    public static SystemTTS getInstance(Context context) {
        if (singleton == null) {
            synchronized (SystemTTS.class) {
                if (singleton == null) {
                    singleton = new SystemTTS(context);
                }
            }
        }
        return singleton;
    }

    private SystemTTS(Context context) {
        // The application context keeps the long-lived singleton from holding the caller's
        // Activity.
        mContext = context.getApplicationContext();
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                init(status);
            }
        });
    }


    private void init(int status) {
        if (status == TextToSpeech.SUCCESS) {
            //设置使用的语言
            int result = textToSpeech.setLanguage(Locale.ENGLISH);
            // On these scales 1.0 is normal, so the voice is at double pitch and triple speed.
            textToSpeech.setPitch(2.0f);
            textToSpeech.setSpeechRate(3.0f);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                isSupport = false;
            }
        }
    }

    public void play(String word) {
        if (!isSupport) {
            Toast.makeText(mContext, "暂不支持", Toast.LENGTH_SHORT).show();
            return;
        }
        if (textToSpeech != null) {
            // QUEUE_ADD appends after any speech still playing rather than cutting it off.
            textToSpeech.speak(word, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void destroy() {
        stop();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }
}
