/*
 * Lazily created singleton that turns a payinfo string into a payment or authorization request on
 * the bank library, reading the React context's current activity at call time. Four methods build
 * a CcbPayPlatform: three set a pay style (APP_PAY, H5_PAY or APP_OR_H5_PAY), while authorize sets
 * none and casts the built object back to CcbPayPlatform to reach authorize. The view payment uses
 * the CcbMorePay singleton, and the union payment uses its own builder. Every path passes the
 * caller's listener through, so results reach it rather than coming back as return values.
 */
package com.qx.qmflh.module.ccbpay;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.facebook.react.bridge.ReactApplicationContext;

public class CcbPayService {

    private static CcbPayService instance;

    /**
     * Created on first call and reused afterwards; the constructor is private, so this is the only
     * way to obtain an instance.
     */
    public static CcbPayService getInstance() {
        if (instance == null)
            instance = new CcbPayService();
        return instance;
    }

    private CcbPayService() {
    }

    /**
     * 应用APP内支付
     */
    public void payAppOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new CcbPayPlatform.Builder().setActivity(reactContext.getCurrentActivity()).setListener(resultListener).setParams(payinfo).setPayStyle(Platform.PayStyle.APP_PAY).build().pay();
    }

    /**
     * H5页面调起支付
     */
    public void payUrlOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new CcbPayPlatform.Builder().setActivity(reactContext.getCurrentActivity()).setListener(resultListener).setParams(payinfo).setPayStyle(Platform.PayStyle.H5_PAY).build().pay();
    }

    /**
     * 建行支付Android界面调用
     */
    public void payViewOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        CcbMorePay.getInstance().pay(reactContext.getCurrentActivity(), payinfo, resultListener);
    }

    /**
     * 建行支付APP或H5综合调起支付
     */
    public void payOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new CcbPayPlatform.Builder().setActivity(reactContext.getCurrentActivity()).setListener(resultListener).setParams(payinfo).setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build().pay();
    }

    /**
     * 建行支付授权
     */
    public void authorizeWithInfo(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        ((CcbPayPlatform) new CcbPayPlatform.Builder().setActivity(reactContext.getCurrentActivity()).setListener(resultListener).setParams(payinfo).build()).authorize();
    }

    /**
     * 融E联
     */
    public void payUnionOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new CcbPayUnionPlatform.Builder().setActivity(reactContext.getCurrentActivity()).setListener(resultListener).setParams(payinfo).build().pay();
    }

}
