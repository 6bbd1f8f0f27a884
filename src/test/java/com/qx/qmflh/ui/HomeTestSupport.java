package com.qx.qmflh.ui;

import static com.qx.login.LoginTestApp.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qx.backend.BackendServer;
import com.qx.backend.LoginArea;
import com.qx.login.LoginManager;
import com.qx.login.core.listener.WxRespListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** Opens the home screen as the app does, against the backend replacement, and logs a user in by SMS. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Holds every screen opened through open() across a test until closeAll destroys them; it is
     * static, so it must be emptied after each test.
     */
    private static final List<ActivityController<HomeTabActivity>> OPEN = new ArrayList<>();

    public static ActivityController<HomeTabActivity> open(Intent intent) {
        // setup() takes the screen through create, start and resume, so it is visible before the
        // test touches it.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class, intent).setup();
        OPEN.add(controller);
        return controller;
    }

    /** Closes the screens a test opened, so that none of them still listens to the app's events. */
    public static void closeAll() {
        for (ActivityController<HomeTabActivity> controller : OPEN) {
            // Pause, stop and destroy follow the lifecycle order the screen expects.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    public static void login(BackendServer server, String mobile) {
        // The callbacks are ignored; the login is awaited by polling state instead.
        WxRespListener none = new WxRespListener() {
            public void success(Object o) {
            }

            public void fail(Object o) {
            }

            public void cancel(Object o) {
            }

            public void complete(Object o) {
            }
        };
        LoginArea backend = server.area(LoginArea.class);
        // the user logs in from a screen (the login answers on the current one)
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LoginManager.getInstance().getSmsCode(mobile, null, none);
        // The code exists only after the backend has handled the request, so it is read only then.
        idleUntil(() -> backend.lastCode(mobile, "login") != null);
        LoginManager.getInstance().loginByPhone(mobile, backend.lastCode(mobile, "login"), none);
        idleUntil(() -> LoginManager.getInstance().isLogin());
        // The helper screen is destroyed once logged in, so it is not left as the current screen.
        screen.pause().stop().destroy();
    }

    /** The classes of the rows a list shows, in order. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Works only for lists whose adapter is a MultiTypeAdapter; any other adapter fails the
        // cast.
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            rows.add(item.getClass().getSimpleName());
        }
        return rows;
    }

    /** Whether a TextView under {@code view} shows {@code text}. */
    public static boolean shows(View view, String text) {
        // contentEquals also matches styled text; isShown is false if the view or any parent is
        // not visible.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a TextView under {@code view} shows {@code text} whole: all of it on screen, none of it cut. */
    public static boolean showsWhole(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            TextView label = (TextView) view;
            Layout layout = label.getLayout();
            Rect seen = new Rect();
            // This holds only if the label is not clipped on screen, its last line ends at the
            // text's end (nothing cut or ellipsized), and the laid-out text fits inside the
            // padding. Before the first layout there is no Layout, so the result is false.
            return label.getGlobalVisibleRect(seen) && seen.width() == label.getWidth() && seen.height() == label.getHeight()
                    && layout != null && layout.getLineEnd(layout.getLineCount() - 1) == text.length()
                    && layout.getHeight() <= label.getHeight() - label.getCompoundPaddingTop() - label.getCompoundPaddingBottom();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWhole(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the TextView under {@code view} that shows {@code text}. */
    public static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The listener may be on a parent row, so this walks up to the nearest view that has
            // one.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // The walk goes on after a match, so every TextView showing the text gets clicked.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Starts a pull-to-refresh as the user's pull ends: the layout's listener is told. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // setRefreshing(true) does not tell the listener, so the private listener is read and
            // called directly. A renamed field fails the test through the AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
