/*
 * Stand-in for iFlytek's SpeechError (com.iflytek.cloud). Plain stand-in: an error code and its text.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    SpeechError(int errorCode) {
        super("语音服务不可用，错误码：" + errorCode);
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() : "语音服务不可用";
    }
}
