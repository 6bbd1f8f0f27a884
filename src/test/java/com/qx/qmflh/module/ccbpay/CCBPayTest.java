/*
 * Pay calls reach JS as ccb_pay_result events through the device event emitter. The JsEvent
 * package's modules are created first, and the host is resumed with a null activity before the pay
 * module is used.
 */
package com.qx.qmflh.module.ccbpay;

import static org.junit.Assert.assertEquals;

import com.ccb.ccbnetpay.platform.Platform;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.jsevent.JsEventPackage;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class CCBPayTest extends ReactModuleTestCase {

    @After
    public void unpaid() {
        // The answer is set through a static call, so it is cleared after each test to keep it
        // from reaching the next.
        Platform.setAnswer(null);
    }

    @Test
    public void payResultsReachJsAsCcbPayResultEvents() {
        new JsEventPackage().createNativeModules(host.context);
        CCBPayModule pay = host.module(new CCBPayPackage(), CCBPayModule.class);
        host.context.onHostResume(null);
        idleMain();

        pay.payAppOrder("MERCHANTID=1&PAYMENT=0.01");
        // With no answer set the event carries Platform.UNPAID; once one is set, the value under
        // SUCCESS.
        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "ccb_pay_result", Platform.UNPAID), host.lastCall("emit"));

        Platform.setAnswer(Collections.singletonMap("SUCCESS", "Y"));
        pay.payUnionOrder("MERCHANTID=1&PAYMENT=0.01");
        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "ccb_pay_result", "Y"), host.lastCall("emit"));
    }
}
