package com.qx.qmflh.pay;

import java.util.Map;

/**
 * An Alipay payV2 answer: resultStatus ("9000" is paid), result and memo. A failure is reported by
 * its status as the code and its memo as the message.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the same field as getResultStatus, so the failure code is the status itself, for
     * example "9000".
     */
    public String getCode() {
        return resultStatus;
    }

    public String getMessage() {
        return memo;
    }
}
