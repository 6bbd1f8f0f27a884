package com.qx.qmflh.module.ccbpay;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.platform.c_2;
import com.ccb.ccbnetpay.platform.d_2;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Lazily created singleton used by the payment module for every request.
 */
public class CcbPayService {

    private static CcbPayService instance;

    public static CcbPayService getInstance() {
        // Creation is not synchronized; it relies on calls arriving from one thread.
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
        // Each request runs on the current activity, which is null when no activity is in front.
        new c_2.c_3().f(reactContext.getCurrentActivity()).g(resultListener).h(payinfo).i(Platform.PayStyle.APP_PAY).e().c();
    }

    /**
     * H5页面调起支付
     */
    public void payUrlOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new c_2.c_3().f(reactContext.getCurrentActivity()).g(resultListener).h(payinfo).i(Platform.PayStyle.H5_PAY).e().c();
    }

    /**
     * 建行支付Android界面调用
     */
    public void payViewOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        b.c.a.c_2.f().h(reactContext.getCurrentActivity(), payinfo, resultListener);
    }

    /**
     * 建行支付APP或H5综合调起支付
     */
    public void payOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        new c_2.c_3().f(reactContext.getCurrentActivity()).g(resultListener).h(payinfo).i(Platform.PayStyle.APP_OR_H5_PAY).e().c();
    }

    /**
     * 建行支付授权
     */
    public void authorizeWithInfo(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        ((c_2) new c_2.c_3().f(reactContext.getCurrentActivity()).g(resultListener).h(payinfo).e()).e();
    }

    /**
     * 融E联
     */
    public void payUnionOrder(ReactApplicationContext reactContext, String payinfo, CcbPayResultListener resultListener) {
        // Uses a separate builder chain from the other payment styles.
        new d_2.a_2().e(reactContext.getCurrentActivity()).f(resultListener).g(payinfo).d().c();
    }

}
