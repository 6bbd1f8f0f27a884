// Stand-in for the CCB pay SDK (com.ccb.ccbnetpay), which no registry serves: every payment answers unpaid unless a test sets the answer.
package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;

/** The bank's own pay page, where the user picks how to pay; answers as the other platforms do. */
public class CcbMorePay {

    private static final CcbMorePay INSTANCE = new CcbMorePay();

    public static CcbMorePay getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String params, CcbPayResultListener listener) {
        new CcbPayPlatform.Builder().setActivity(activity).setListener(listener).setParams(params)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build().pay();
    }
}
