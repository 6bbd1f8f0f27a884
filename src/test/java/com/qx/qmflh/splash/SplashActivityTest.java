/*
 * Walks the app's launch. SplashActivity shows a PrivacyDialog as its first fragment. Agreeing
 * with the box unticked only toasts the hint. Ticking it and agreeing finishes the splash and
 * starts HomeTabActivity, whose feed from the test backend comes to show the "影音会员" label.
 * Refusing finishes the splash with no next screen. Once privacy_agreed is stored, a launch with a
 * view link skips the dialog and passes the link's data to the home screen.
 */
package com.qx.qmflh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qx.backend.BackendServer;
import com.qx.base.utils.PreferencesUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.dialog.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start: launcher, consent, splash, and the home screen with its first tab from the server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BackendServer.startForTests();
    }

    @Test
    public void consentOpensTheHomeScreenWithItsFirstTabFromTheServer() throws InterruptedException {
        // Built from the package's launcher intent, the intent a launcher starts the app with.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        PrivacyDialog privacy = (PrivacyDialog) splash.getSupportFragmentManager().getFragments().get(0);
        View dialog = privacy.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.agree).performClick();
        // With the box unticked, agree only toasts the hint and starts nothing.
        assertEquals(app.getString(R.string.privacy_check_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.privacy_check_box)).setChecked(true);
        dialog.findViewById(R.id.agree).performClick();
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());

        // The started intent is only recorded, so the home screen is built from it here.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class, home).setup();
        View screen = controller.get().getWindow().getDecorView();
        // Up to 100 rounds of 100 ms of looper time plus 20 ms of real sleep, giving the server's
        // tab data time to come back off the main thread.
        for (int i = 0; i < 100 && !shows(screen, "影音会员"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(shows(screen, "影音会员"));
        // Closed so the home screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void refusedConsentEndsTheAppAndGivenConsentHandsTheLaunchLinkToHome() {
        // Built with Robolectric's default intent, as no link is needed for the refusal.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PrivacyDialog privacy = (PrivacyDialog) splash.getSupportFragmentManager().getFragments().get(0);
        privacy.getDialog().getWindow().getDecorView().findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With consent already stored, the splash shows no dialog, as the empty fragment list
        // below confirms.
        PreferencesUtils.put(app, "privacy_agreed", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qmflh://search?keyword=tea"));
        splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty());
        // The jump to home is posted for later; one second of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        // The launch link's Uri is passed on unchanged as the home intent's data.
        assertEquals(link.getData(), home.getData());
    }

    private static boolean shows(View view, String text) {
        // A match needs the exact text and isShown, which holds only if the view and all its
        // ancestors are visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        // Searches children depth-first; the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
