/*
 * Stand-in for the 7moor customer-service SDK's IMChatManager (com.moor.imkf). Plain stand-in: the
 * user's extra parameters are accepted and go nowhere.
 */
package com.moor.imkf;

import org.json.JSONObject;

public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();

    private IMChatManager() {
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String extra, JSONObject userInfo, boolean isUpdate, JSONObject transferParams) {
    }
}
