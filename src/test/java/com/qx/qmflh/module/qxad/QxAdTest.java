/*
 * Checks the ad module with the test backend. It fetches banners for several positions at once and
 * handles a click on an ad that needs a transfer call. A click first requires login. Once the user
 * is logged in, the module calls the transfer method named in the ad and opens the address it
 * returns, or shows the server's message in a toast when the transfer fails.
 */
package com.qx.qmflh.module.qxad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.qx.backend.BackendServer;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QxAdTest extends ReactModuleTestCase {

    @Test
    public void adsOfEachPositionComeFromTheServer() {
        startBackend();
        TestPromise ads = new TestPromise();
        // Positions are passed as one comma-separated string. The answer is a JSON array with one
        // entry per position, here in the order asked.
        host.module(new QxAdPackage(), QxAdModule.class).queryAdByTypes("home_top,mine_ad", ads);
        await(() -> ads.settled);

        JsonArray positions = new JsonParser().parse((String) ads.value).getAsJsonArray();
        assertEquals("home_top", positions.get(0).getAsJsonObject().get("bannerType").getAsString());
        assertEquals(2, positions.get(0).getAsJsonObject().getAsJsonArray("bannerList").size());
        assertEquals("mine_ad", positions.get(1).getAsJsonObject().get("bannerType").getAsString());
    }

    @Test
    public void aClickNeedsLoginThenOpensWhereTheTransferLeads() {
        BackendServer server = startBackend();
        resumeActivity();
        QxAdModule ad = host.module(new QxAdPackage(), QxAdModule.class);
        // This promise is never expected to settle. Results show up as started activities and
        // toasts instead.
        TestPromise never = new TestPromise();
        ad.onAdClick(bridgeMap("needTransfer", true, "transferApiAddress", "welfare.v1.banner.transfer",
                "transferParams", "{\"transferId\":\"mt-300\"}"), never);
        assertEquals(LoginByWxActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(server, "10001");
        // transferParams is a JSON string, passed on as the parameters of the transfer call.
        ad.onAdClick(bridgeMap("needTransfer", true, "transferApiAddress", "welfare.v1.banner.transfer",
                "transferParams", "{\"transferId\":\"mt-300\"}"), never);
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = nextStarted()) != null);
        // The started intent carries the URL the transfer returns for transferId mt-300.
        assertEquals("https://i.meituan.com/awp/300", opened[0].getDataString());

        ad.onAdClick(bridgeMap("needTransfer", true, "transferApiAddress", "welfare.v1.banner.transfer",
                "transferParams", "{\"transferId\":\"gone-1\"}"), never);
        // An unknown transferId ends in a toast with the server's message instead of an opened
        // page.
        await(() -> "no transfer gone-1".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Pops the next started activity from the application's queue, or returns null if there is
     * none.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
