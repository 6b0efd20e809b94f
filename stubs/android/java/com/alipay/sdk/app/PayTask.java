package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing). No Alipay runs here, so every
 * payment ends the way a user's cancel ends: resultStatus "6001". Only a test may make it answer
 * otherwise, through setResultStatusForTest.
 */
public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test-only: the resultStatus later payments answer ("9000" = paid); null restores the cancel. */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", memo(status));
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus();
        return "resultStatus={" + status + "};memo={" + memo(status) + "};result={}";
    }

    private static String resultStatus() {
        String status = testResultStatus;
        return status != null ? status : CANCELLED;
    }

    private static String memo(String status) {
        return CANCELLED.equals(status) ? "用户取消" : "";
    }
}
