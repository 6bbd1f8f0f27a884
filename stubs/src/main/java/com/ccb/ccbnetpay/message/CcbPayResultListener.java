// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), which no registry serves: every payment answers unpaid unless a test sets the answer.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
