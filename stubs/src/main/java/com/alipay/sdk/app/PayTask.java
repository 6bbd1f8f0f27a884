// Stand-in for the Alipay SDK's PayTask (not served): answers every payment as unpaid unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> answer = null;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only a test calls this: the answer every later payV2 gives (null restores the unpaid answer).
     */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    /**
     * No Alipay app or server is reached: the order stays unpaid ("4000").
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
