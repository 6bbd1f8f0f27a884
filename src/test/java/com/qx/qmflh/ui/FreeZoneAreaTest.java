package com.qx.qmflh.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** The login that the free zone, leader and phone recharge tests share: a server session for a user. */
public final class FreeZoneAreaTest {

    private FreeZoneAreaTest() {
    }

    /**
     * Each test starts with clicks allowed (ButterKnife's click listeners ignore clicks until a
     * message they post runs; a test that ends before that leaves later clicks ignored) and with
     * frames following the clock, so the pages' endless animations (buyer heads, countdowns) don't
     * keep an idle main looper busy forever; and the page opening of an earlier test (AppRouter
     * drops an opening within 600 ms of the last) is forgotten.
     */
    public static void reset() {
        ShadowChoreographer.setPaused(true);
        LoginTestApp.freshStart();
        try {
            // The private static "enabled" flag is set directly; if the field is missing, the test
            // fails with IllegalStateException.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock moving a frame at a time, until {@code done}. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // 20 ms of looper time per round, one frame; 1000 rounds give up to 20 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The home screen's frame (R.id.content) that the free zone pages are shown in. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // Pages are placed into R.id.content, so the frame must carry that id.
            content.setId(R.id.content);
            setContentView(content);
        }
    }

    /** The shown dialog fragment of {@code type} in {@code activity}, or null. */
    public static <T> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Null when no fragment of the type is present.
        return null;
    }

    /** FreeZoneHelper keeps its pages for the app's life; each test starts without them. */
    public static void freshFreeZoneHelper() {
        fresh(FreeZoneHelper.class);
    }

    private static void fresh(Class<?> singleton) {
        try {
            // Sets the static field "instance" to null; a class without that field fails with
            // IllegalStateException.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs {@code userId} in on the server and in the app, as a finished login leaves it. */
    public static void login(BackendServer server, String userId, String mobile) {
        Session session = server.openSession(userId);
        LoginResult.LoginData data = new LoginResult.LoginData();
        data.setSessionId(session.sessionId);
        data.setHippopotmus(session.hippopotmus);
        data.setMainUserId(userId);
        // Main and user id are the same, and the mobile is set too.
        data.setUserId(userId);
        data.setMobile(mobile);
        LoaderManager.getInstance().setLoginData(data);
        LoginManager.getInstance().setLoginInfo(data);
    }
}
