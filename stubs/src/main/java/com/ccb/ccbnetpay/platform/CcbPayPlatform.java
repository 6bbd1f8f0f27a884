// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), which no registry serves: every payment answers unpaid unless a test sets the answer.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/** Pays through the CCB app or its H5 page, by pay style; also authorises. */
public class CcbPayPlatform extends Platform {

    private PayStyle payStyle;

    /** Authorisation answers like a payment: refused unless a test has set the answer. */
    public void authorize() {
        answer(listener);
    }

    public static class Builder {
        private final CcbPayPlatform platform = new CcbPayPlatform();

        public Builder setActivity(Activity activity) {
            platform.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            platform.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            platform.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            platform.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return platform;
        }
    }
}
