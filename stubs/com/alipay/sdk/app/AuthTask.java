/*
 * Stand-in for Alipay's AuthTask (com.alipay.sdk.app). Plain stand-in: there is no Alipay app to
 * sign in with; every authorisation answers cancelled by the user (resultStatus "6001", no auth code).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.cancelled();
    }
}
