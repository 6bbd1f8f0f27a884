// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), which no registry serves: every payment answers unpaid unless a test sets the answer.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/** Pays through the bank's union (rong-e-lian) channel. */
public class CcbPayUnionPlatform extends Platform {

    public static class Builder {
        private final CcbPayUnionPlatform platform = new CcbPayUnionPlatform();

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

        public Platform build() {
            return platform;
        }
    }
}
