/*
 * Drives the WeChat bridge module through the shared WeChatManager singleton. In the test
 * environment isWXAppInstalled answers false, and a share whose map has no type is rejected
 * through its callback with "invalid argument.". pay leaves its promise open until a PayResp is
 * handed to WeChatManager.onResp. A success resolves the promise with a map of type PayReq.Resp
 * that includes the returnKey. A user cancel rejects it with the error code as a string.
 */
package com.qx.qmflh.module.wechat;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.qx.login.core.wechat.WeChatManager;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

public class WeChatTest extends ReactModuleTestCase {

    @Test
    public void payResultsFromWeChatSettleThePromise() {
        WeChatManager.getInstance().registerApp();
        WeChatModule wechat = host.module(new WeChatPackage(), WeChatModule.class);
        // Each callback stores its first argument: out[0] for the install check, out[1] for the
        // share.
        Object[] out = new Object[2];
        wechat.isWXAppInstalled(args -> out[0] = args[0]);
        wechat.shareToSession(JavaOnlyMap.of("title", "no type"), args -> out[1] = args[0]);
        assertEquals(false, out[0]);
        assertEquals("invalid argument.", out[1]);

        TestPromise paid = new TestPromise();
        wechat.pay(JavaOnlyMap.of("partnerId", "1900000109", "prepayId", "wx201410272009395522657a690389285100",
                "package", "Sign=WXPay"), paid);
        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.returnKey = "rk";
        WeChatManager.getInstance().onResp(ok);
        assertEquals("PayReq.Resp", ((ReadableMap) paid.value).getString("type"));
        assertEquals("rk", ((ReadableMap) paid.value).getString("returnKey"));

        TestPromise cancelled = new TestPromise();
        // ERR_USER_CANCEL is -2 in the SDK, so the rejection code read below is the string "-2".
        wechat.pay(JavaOnlyMap.of("partnerId", "1900000109"), cancelled);
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatManager.getInstance().onResp(cancel);
        assertEquals("-2", cancelled.code);
    }
}
