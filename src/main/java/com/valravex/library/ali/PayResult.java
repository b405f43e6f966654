/*
 * Holds the two entries read from the map PayTask.payV2 returns; a null map leaves both fields
 * null, so callers get null status instead of an exception.
 */
package com.valravex.library.ali;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 支付成功，8000 处理中，其它为失败或取消
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
