/*
 * Exercises WeChatManager's share, mini program share, mini program open and pay calls, once with
 * a WeChat app installed through LoginTestApp and once without. With the app, each checked call
 * returns true, the share and pay intents go to the WeChat package, and a PayResp delivered to
 * WXPayEntryActivity reaches the pay listener's success. Without it, the share, mini program share
 * and open calls return false, no intent is started and the listener records nothing. sent() takes
 * started intents off Robolectric's queue in call order.
 */
package com.qx.login.core.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.qx.login.LoginTestApp;
import com.qx.login.core.bean.ShareMiniContent;
import com.qx.login.core.listener.WxRespListener;
import com.qx.qmflh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Share, mini program and pay through WeChatManager, with and without the WeChat app. */
@RunWith(RobolectricTestRunner.class)
public class WeChatManagerTest {
    /**
     * Listener answers in arrival order, with success tagged by the PayResp's prepayId, such as
     * "success wx2014...".
     */
    private final List<String> answers = new ArrayList<>();

    private static Intent sent() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ShareMiniContent mini() {
        ShareMiniContent content = new ShareMiniContent();
        content.webpageUrl = "https://example.com/goods";
        content.userName = "gh_0123456789ab";
        content.path = "pages/goods?id=1";
        content.title = "title";
        content.thumbImage = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        return content;
    }

    private static PayReq payReq() {
        PayReq req = new PayReq();
        req.partnerId = "1900000109";
        req.prepayId = "wx201410272009395522657a690389285100";
        req.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
        req.timeStamp = "1412000000";
        req.packageValue = "Sign=WXPay";
        req.sign = "C380BEC2BFD727A4B6845133519F3AD6";
        return req;
    }

    private final WxRespListener listener = new WxRespListener() {
        @Override
        public void success(Object o) {
            // Casts to PayResp, so only pay answers are expected to reach success.
            answers.add("success " + ((PayResp) o).prepayId);
        }

        @Override
        public void fail(Object o) {
            answers.add("fail");
        }

        @Override
        public void cancel(Object o) {
            answers.add("cancel");
        }

        @Override
        public void complete(Object o) {
        }
    };

    @Test
    public void shareMiniProgramAndPayGoToWeChatAndThePayAnswerComesBack() {
        LoginTestApp.installWeChat();
        WeChatManager weChat = WeChatManager.getInstance();

        // share returns true once the request is handed over, and the intent it started targets
        // the WeChat package.
        assertTrue(weChat.share("title", "text", null, weChat.getWXWebpageObject("https://example.com")));
        assertEquals("com.tencent.mm", sent().getComponent().getPackageName());
        assertTrue(weChat.shareMini(mini()));
        // The mini program path travels as an extra on the intent sent to WeChat.
        assertEquals("pages/goods?id=1", sent().getStringExtra("_wxminiprogram_path"));
        assertTrue(weChat.openMini("gh_0123456789ab", "pages/index"));

        weChat.pay(payReq(), listener);
        // The pay request intent carries the manager's APP_ID as its app id extra.
        assertEquals(WeChatManager.APP_ID, sent().getStringExtra("_wxapi_payreq_appid"));
        PayResp resp = new PayResp();
        // Only prepayId is set on the answer; it is what the success line records, and it lets the
        // test confirm the answer matches the request.
        resp.prepayId = payReq().prepayId;
        // WeChat's answer is delivered to the pay callback activity as an intent. Creating that
        // activity passes the PayResp to the listener registered by pay.
        Robolectric.buildActivity(WXPayEntryActivity.class, LoginTestApp.weChatAnswer(resp, WXPayEntryActivity.class)).setup();
        assertEquals("[success wx201410272009395522657a690389285100]", answers.toString());
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        WeChatManager weChat = WeChatManager.getInstance();
        // Registering without installWeChat leaves the package manager with no WeChat package,
        // which isWXAppInstalled then reports.
        weChat.registerApp();

        assertFalse(weChat.isWXAppInstalled());
        assertFalse(weChat.share("title", "text", null, weChat.getWXTextObject("text")));
        assertFalse(weChat.shareMini(mini()));
        assertFalse(weChat.openMini("gh_0123456789ab", "pages/index", 0));
        weChat.pay(payReq(), listener);
        // pay started no intent, and nothing earlier in this test did either.
        assertNull(sent());
        // Without WeChat, pay never calls the listener: no success, fail or cancel.
        assertEquals("[]", answers.toString());
    }
}
