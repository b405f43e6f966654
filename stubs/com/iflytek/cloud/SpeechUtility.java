/*
 * Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud). Plain stand-in: nothing to set up.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
