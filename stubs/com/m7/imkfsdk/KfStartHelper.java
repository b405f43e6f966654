/*
 * Stand-in for the 7moor customer-service UI's KfStartHelper (com.m7.imkfsdk). Plain stand-in: the
 * online service is not available, so starting a chat only shows a Toast saying so.
 */
package com.m7.imkfsdk;

import android.content.Context;
import android.widget.Toast;

import com.moor.imkf.utils.YKFUtils;

public class KfStartHelper {

    private static final KfStartHelper INSTANCE = new KfStartHelper();

    private KfStartHelper() {
    }

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Context context = YKFUtils.getAppContext();
        if (context != null) {
            Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
