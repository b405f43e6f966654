/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app). Plain billing stand-in: no payment is ever
 * made; every payment answers cancelled by the user (resultStatus "6001"), so an order stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return cancelled();
    }

    /** 用户取消的结果（AuthTask 也用） */
    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
