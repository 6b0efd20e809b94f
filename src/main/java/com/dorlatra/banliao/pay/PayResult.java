/*
 * Wraps the map from Alipay payV2. Call parseResult before getResultStatus; the status stays null
 * until then, and also when the map is null.
 */
package com.dorlatra.banliao.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果（resultStatus 为 9000 代表支付成功）
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
