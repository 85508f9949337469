package xywg.garbage.user.net.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, built from the map the Alipay SDK returns. resultStatus is
 * "9000" when the payment succeeded.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
