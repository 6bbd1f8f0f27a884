// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), which no registry serves: every payment answers unpaid unless a test sets the answer.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.Map;

/** One payment request. With no bank service here, it answers unpaid through the listener. */
public abstract class Platform {

    public static final String UNPAID = "unpaid: CCB pay is not available in this build";

    /** The answer a test has set for the next requests; null answers unpaid. */
    private static Map<String, String> answer;

    protected Activity activity;
    protected CcbPayResultListener listener;
    protected String params;

    public enum PayStyle {
        APP_PAY, H5_PAY, APP_OR_H5_PAY
    }

    /** For tests only: the result map that later requests report as paid, or null for unpaid. */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    public void pay() {
        answer(listener);
    }

    static void answer(CcbPayResultListener listener) {
        if (listener == null) {
            return;
        }
        if (answer != null) {
            listener.onSuccess(answer);
        } else {
            listener.onFailed(UNPAID);
        }
    }
}
