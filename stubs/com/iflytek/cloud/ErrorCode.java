/*
 * Stand-in for iFlytek's ErrorCode (com.iflytek.cloud). Plain stand-in: the codes the app checks.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /** 语音组件不可用（替身没有语音引擎） */
    static final int ERROR_ENGINE_UNAVAILABLE = 20999;

    private ErrorCode() {
    }
}
