/*
 * Robolectric tests of the engagement SDK. setUp starts a stub backend, initialises the agent and
 * the SDK with one app key, and sets the user alias to u1. Each test then drives the SDK through
 * tracked events or its API and checks the results: stored rules, dialogs and banner views shown,
 * activities started, and requests the stub backend recorded. Nearly every step is followed by
 * drain because the SDK works on its own thread as well as the main one.
 */
package com.obtaren.easdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.obtaren.ObtarenAgent;
import com.obtaren.ObtarenConfig;
import com.obtaren.eapushsdk.ObtarenEaPushManager;
import com.obtaren.eapushsdk.push.MiPushMessageParser;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.util.ThreadUtils;
import com.obtaren.easdk.view.tag.TagSettingActivity;
import com.qx.backend.BackendServer;
import com.qx.backend.EasdkArea;
import com.squareup.picasso.Picasso;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.youth.banner.Banner;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The engagement SDK's jobs, started with an app key against the stub backend's /push/sdk/*. */
@RunWith(RobolectricTestRunner.class)
public class ObtarenEaManagerTest {
    /**
     * The agent and the SDK are given the same key.
     */
    private static final String APP_KEY = "qmflh-easdk";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server for each test; received reads the requests it recorded.
        server = BackendServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        // setSingletonInstance throws once a singleton exists in the process, so later tests catch
        // that and keep the first one.
        try {
            // Picasso finds its context through its content provider, which Robolectric doesn't start.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        ObtarenConfig agentConfig = new ObtarenConfig();
        agentConfig.setAppKey(APP_KEY);
        ObtarenAgent.init(app, agentConfig);
        ObtarenEaConfig config = new ObtarenEaConfig();
        config.setAppKey(APP_KEY);
        ObtarenEaManager.init(app, config);
        // Draining before alias lets the SDK finish its start-up work first.
        drain();
        // Sets the user to u1, which the alias test later changes to u2.
        ObtarenAgent.alias(app, "u1");
        drain();
    }

    @After
    public void tearDown() throws Exception {
        drain();
        // Drains first so queued SDK work ends before release.
        ObtarenEaManager.release();
    }

    /** Lets the SDK's worker and the main thread run until both are idle. */
    private static void drain() throws Exception {
        // Each round posts a countdown to the SDK's worker and waits up to 20 seconds, failing on
        // timeout, then runs the main looper. Six rounds give work that the two threads pass back
        // and forth time to settle.
        for (int i = 0; i < 6; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadUtils.getInstance().post(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Request bodies that the stub backend's SDK area recorded for a path.
     */
    private List<JsonObject> received(String path) {
        return server.area(EasdkArea.class).received(path);
    }

    private static void track(String event, Object... keyValues) throws Exception {
        Map<String, Object> properties = new HashMap<>();
        // Arguments come in key, value pairs: track("pay_success", "amount", 20) sends
        // {amount=20}. Keys must be Strings, and an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.put((String) keyValues[i], keyValues[i + 1]);
        }
        ObtarenAgent.track(RuntimeEnvironment.getApplication(), event, properties);
        // Drains after each event, so callers can assert on its effects right away.
        drain();
    }

    /**
     * Depth-first search that checks the view itself first, then children in order. It returns the
     * first match, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void initLogsInAndStoresTheRules() {
        // The two dialog ids are added together, so the check holds however the stored dialog
        // rules are split between them. The other counts match the rule set the stub backend
        // serves.
        assertEquals(2, DaoManager.getInstance().queryDialogItem("welcome").size()
                + DaoManager.getInstance().queryDialogItem("pay-coupon").size());
        assertEquals(2, DaoManager.getInstance().queryTriggerEventLists().size());
        assertEquals(4, DaoManager.getInstance().queryBannerList().size());
        assertEquals("order_top", DaoManager.getInstance().queryDefaultBannerList().get(0).getLocationId());
    }

    @Test
    public void dialogsShowOnTheirEventWithinTheirLimits() throws Exception {
        // Setting up an activity gives the first page view, which shows the start-up dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        drain();
        // The start-up dialog on the first page view; its button counts as a click.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("欢迎回来", ((TextView) welcome.findViewById(R.id.ad_title)).getText().toString());
        welcome.findViewById(R.id.left_button).performClick();
        drain();
        // Once a day: the same page view a moment later doesn't show it again.
        Thread.sleep(1100);
        ShadowDialog.reset();
        // The page view repeats the first one's $url, the activity's class name, so only the daily
        // limit can keep the dialog away.
        ObtarenAgent.track(app, "$pageview", Collections.<String, Object>singletonMap("$url", activity.getClass().getName()));
        drain();
        assertNull(ShadowDialog.getLatestDialog());

        // A payment of 20 brings up the coupon dialog; its first ImageView is the clickable
        // picture, which starts the coupon link.
        track("pay_success", "amount", 20);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        find(coupon.getWindow().getDecorView(), ImageView.class).performClick();
        drain();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://h5.example/coupon", opened.getDataString());
        // The click rule waits an hour before the next showing.
        ShadowDialog.reset();
        track("pay_success", "amount", 20);
        assertNull(ShadowDialog.getLatestDialog());
        // Showings and clicks are reported to the in-app callback path.
        assertFalse(received("/push/sdk/in_app/callback").isEmpty());
    }

    @Test
    public void subscribedEventIsPostedWhenItsRuleMatches() throws Exception {
        // Amount 50 posts nothing and 150 posts exactly one trigger, so the subscribed rule's
        // threshold lies between them.
        track("pay_success", "amount", 50);
        assertTrue(received("/push/sdk/event/trigger").isEmpty());
        track("pay_success", "amount", 150);
        List<JsonObject> triggers = received("/push/sdk/event/trigger");
        assertEquals(1, triggers.size());
        // The event name sits under the first entry of the request's events array, as xwhat.
        assertEquals("pay_success", triggers.get(0).getAsJsonArray("events").get(0).getAsJsonObject().get("xwhat").getAsString());
    }

    @Test
    public void bannersDrawTheirLocationAndTheDefaultUntilTheEvent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout home = new FrameLayout(activity);
        // Each location goes into its own container; the views are filled only after the drain.
        ObtarenEaManager.loadBanner(new ObtarenBannerConfig("home_top"), home);
        FrameLayout mine = new FrameLayout(activity);
        ObtarenEaManager.loadBanner(new ObtarenBannerConfig("mine_top"), mine);
        FrameLayout carousel = new FrameLayout(activity);
        ObtarenEaManager.loadBanner(new ObtarenBannerConfig("home_carousel"), carousel);
        FrameLayout order = new FrameLayout(activity);
        ObtarenEaManager.loadBanner(new ObtarenBannerConfig("order_top"), order);
        drain();
        assertEquals("新人专享 9.9 元", ((TextView) home.findViewById(R.id.ea_text)).getText().toString());
        // The container's first child is the banner view, and clicking it starts that banner's
        // link.
        home.getChildAt(0).performClick();
        assertEquals("https://h5.example/newcomer", shadowOf(app).getNextStartedActivity().getDataString());
        assertNotNull(((ImageView) mine.findViewById(R.id.ea_picture_right)).getDrawable());
        assertNotNull(find(carousel, Banner.class));
        assertEquals("更多好物等你挑", ((TextView) order.findViewById(R.id.ea_text)).getText().toString());

        // After pay_success, a new container for order_top gets the event banner in place of the
        // default one.
        track("pay_success", "amount", 20);
        FrameLayout afterPay = new FrameLayout(activity);
        ObtarenEaManager.loadBanner(new ObtarenBannerConfig("order_top"), afterPay);
        drain();
        assertEquals("下单成功，再领一张券", ((TextView) afterPay.findViewById(R.id.ea_text)).getText().toString());

        final String[] json = new String[1];
        // getBanner returns the raw JSON through a callback; the one-slot array lets the lambda
        // store it.
        ObtarenEaManager.getBanner(Collections.singletonList("home_top"), answer -> json[0] = answer);
        drain();
        assertEquals("home-top", JSON.parseObject(json[0]).getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void pushTokenAliasAndWeChatAreUploaded() throws Exception {
        // The token checked below is read from the push object's xiaomi field.
        ShadowBuild.setManufacturer("Xiaomi");
        // the process name a device gives the app (Robolectric leaves the app's own ApplicationInfo without it)
        app.getApplicationInfo().processName = app.getPackageName();
        Bundle metaData = new Bundle();
        // App id and key are put into the package's manifest meta-data before init runs.
        metaData.putString("XIAOMI_APPID", "EA=2882303761517");
        metaData.putString("XIAOMI_APPKEY", "EA=5601750");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        ObtarenEaPushManager.getInstance().init(app);
        drain();
        // init is called twice, yet exactly one token upload is expected.
        ObtarenEaPushManager.getInstance().init(app);
        drain();
        List<JsonObject> tokens = received("/push/sdk/token");
        assertEquals(1, tokens.size());
        String regId = tokens.get(0).getAsJsonObject("push").get("xiaomi").getAsString();

        // The alias request carries the old user u1 from setUp, the new user u2 and the
        // registration id uploaded above.
        ObtarenAgent.alias(app, "u2");
        drain();
        JsonObject alias = received("/push/sdk/alias").get(0);
        assertEquals("u1", alias.get("userId").getAsString());
        assertEquals("u2", alias.get("newUserId").getAsString());
        assertEquals(regId, alias.getAsJsonObject("push").get("xiaomi").getAsString());

        // The WeChat profile is tagged with the current user, u2 after the alias change.
        ObtarenEaManager.setWeChatId("union1", "wxapp", "open1");
        drain();
        JsonObject weChat = received("/push/wechat/user/profile").get(0);
        assertEquals("open1", weChat.get("openId").getAsString());
        assertEquals("u2", weChat.get("xwho").getAsString());

        MiPushMessage message = new MiPushMessage();
        message.setExtra(Collections.singletonMap("path", "/main/myOrderList"));
        MiPushMessageParser parser = new MiPushMessageParser();
        // The parser reads the MiPushMessage from the "key_message" extra and exposes its extras.
        assertTrue(parser.parserMessage(new Intent().putExtra("key_message", message)));
        assertEquals("/main/myOrderList", parser.getExtra().get("path"));
    }

    @Test
    public void pageTagToolUploadsAPageAlias() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants the overlay permission so the SDK can add its floating icon window.
        ShadowSettings.setCanDrawOverlays(true);
        ObtarenEaManager.uploadPageTagState(true);
        drain();
        // Every view added through the window manager, the floating icon included.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(android.view.WindowManager.class))).getViews();
        // the page tag icon (a dialog the SDK shows for the page may have come after it)
        View icon = windows.stream().filter(view -> view instanceof ImageView).reduce((first, last) -> last).get();
        icon.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The tag tool opens with the current page's canonical class name as "url".
        assertEquals(activity.getClass().getCanonicalName(), intent.getStringExtra("url"));

        // TagSettingActivity is started with the intent the icon click produced.
        TagSettingActivity tagActivity = Robolectric.buildActivity(TagSettingActivity.class, intent).setup().get();
        tagActivity.findViewById(R.id.layout_page).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.page_tag)).setText("首页");
        // The positive button saves the alias. The main looper runs before drain so that work
        // posted by the click reaches the SDK.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        // The uploaded page-view event holds both the alias and the page's url under xcontext.
        JsonObject event = received("/push/sdk/pageview/upload").get(0).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("首页", event.get("alias").getAsString());
        assertEquals(activity.getClass().getCanonicalName(), event.getAsJsonObject("xcontext").get("$url").getAsString());
        // Turning the tool off removes the float window named "iconView".
        ObtarenEaManager.uploadPageTagState(false);
        assertNull(FloatWindow.get("iconView"));
    }
}
