/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. No Alipay app or service is reached,
 * so every payment ends as one the user cancelled: payV2 answers the map Alipay gives then,
 * resultStatus "6001" with its memo and an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_USER_CANCEL = "6001";
    private static final String MEMO_USER_CANCEL = "用户中途取消";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCEL);
        result.put("result", "");
        result.put("memo", MEMO_USER_CANCEL);
        return result;
    }
}
