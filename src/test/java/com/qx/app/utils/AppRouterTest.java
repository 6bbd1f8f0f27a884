/*
 * Drives AppRouter and PushIntentUtil under Robolectric and reads each intent they start from the
 * shadow application's queue. Every link is opened and then passed to opened(), which checks the
 * target screen and waits before the next open, so the steps must stay in this order. One React
 * Native page is also built from its intent to check its root view.
 */
package com.qx.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.qx.qmflh.MyReactActivity;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryActivity;
import com.qx.qmflh.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links as the app opens them: qmflh:// pages, web pages and React Native pages, and a push's path. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void linksOpenTheirScreens() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();

        // The query parameter keyword reaches the screen as a string extra of the same name.
        AppRouter.openUrl("qmflh://search?keyword=tea");
        Intent search = opened(SearchActivity.class);
        assertEquals("tea", search.getStringExtra("keyword"));

        // props is URL-encoded JSON, and each of its fields, here orderNo, becomes an extra of its
        // own next to routeName.
        AppRouter.openUrl("qmflh://reactNativePage?routeName=OrderDetail&props=" + Uri.encode("{\"orderNo\":\"A1\"}"));
        Intent page = opened(MyReactActivity.class);
        assertEquals("A1", page.getStringExtra("orderNo"));
        // The root view is the first child of the content view; it is registered under module
        // qmflhApp, with routeName in its app properties.
        MyReactActivity reactPage = Robolectric.buildActivity(MyReactActivity.class, page).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) reactPage.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("qmflhApp", root.getJSModuleName());
        assertEquals("OrderDetail", root.getAppProperties().getString("routeName"));

        // Web pages open in the React Native activity under routeName QxWebView, with the address
        // in the extra url.
        AppRouter.openWebView("https://h5.example/help.html");
        Intent web = opened(MyReactActivity.class);
        assertEquals("QxWebView", web.getStringExtra("routeName"));
        assertEquals("https://h5.example/help.html", web.getStringExtra("url"));

        // Robolectric resolves no app for the taobao scheme, so the fallback address is started as
        // a plain ACTION_VIEW intent.
        AppRouter.openUrlWithFallback("taobao://item.taobao.com/item.htm?id=1", "https://h5.example/item/1");
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals("https://h5.example/item/1", fallback.getDataString());

        // A push that carries a path extra is routed like a link; privilegeCategory opens
        // RightsCategoryActivity with categoryId.
        PushIntentUtil.routeIntent(new Intent().putExtra("path", "qmflh://privilegeCategory?categoryId=3"));
        assertEquals("3", opened(RightsCategoryActivity.class).getStringExtra("categoryId"));

        // A push whose link is only in the intent data, with no path extra, starts nothing.
        PushIntentUtil.routeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://tabs?tab=1")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The screen started last; AppRouter opens one page per 600 ms, so the next open waits that long. */
    private Intent opened(Class<?> screen) throws InterruptedException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each intent is
        // read once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // 700 ms leaves a 100 ms margin.
        Thread.sleep(700);
        return intent;
    }
}
