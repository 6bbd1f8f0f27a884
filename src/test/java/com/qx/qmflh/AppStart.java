package com.qx.qmflh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.backend.BackendServer;
import com.qx.qmflh.ui.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a device does, on the host (Robolectric): the backend replacement, the
 * Application the manifest names (Robolectric creates it), then the launcher activity, running the
 * main looper while each screen hands over to the next. Each screen shown is saved as a PNG under
 * target/screens/ and its name printed. -Dqx.open takes a qmflh:// link (the intent a link opens the
 * app with) or a route such as /main/search (opened from the home screen as AppRouter opens routes).
 * Not a test: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        // Frames follow the clock that settle() moves: an unpaused Choreographer moves the clock on with every frame,
        // so an endless animation (the free zone's buyer heads) keeps the main looper from ever going idle.
        ShadowChoreographer.setPaused(true);
        BackendServer server = BackendServer.startForTests();
        System.out.println("backend on " + server.origin());
        // the app keys (HostConfig) of the engagement SDK and the analytics agent: the backend's (EasdkArea)
        System.setProperty("qx.easdk_app_key", "qmflh-easdk");
        System.setProperty("qx.agent_app_key", "qmflh-easdk");
        Application app = RuntimeEnvironment.getApplication();
        String open = System.getProperty("qx.open", "");
        // Only a qmflh: link opens as an ACTION_VIEW intent. A route, or nothing, starts from the
        // launcher intent.
        Intent next = open.startsWith("qmflh:") ? new Intent(Intent.ACTION_VIEW, Uri.parse(open))
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        dir.mkdirs();
        // routed is false only for a route. The route is then opened once, from the last screen,
        // after the chain of screens stops.
        boolean routed = !open.startsWith("/");
        // At most 8 screens are saved, which stops screens that keep starting one another.
        while (next != null && shots < 8) {
            // The intent is resolved to its activity class the way the system would resolve it.
            String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            settle();
            agreeToPrivacy(activity);
            // Starts are read from the application, which records starts made through any context.
            next = shadowOf(app).getNextStartedActivity();
            if (next == null && !routed) {
                routed = true;
                ARouter.getInstance().build(open).navigation(activity);
                settle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** The first start asks for consent: the screen is saved with the dialog, then the user agrees. */
    private void agreeToPrivacy(Activity activity) throws Exception {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PrivacyDialog) {
                    // The screen is saved before agreeing, so the consent dialog is in the
                    // picture.
                    save(activity);
                    View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                    ((CheckBox) dialog.findViewById(R.id.privacy_check_box)).setChecked(true);
                    dialog.findViewById(R.id.agree).performClick();
                    settle();
                    return;
                }
            }
        }
        save(activity);
    }

    /** Runs the main looper while requests to the backend answer. */
    private static void settle() throws InterruptedException {
        // 30 rounds move the looper clock 3 s, and 30 sleeps of 30 ms give about 0.9 s of real
        // time for backend threads to answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Draws the activity's window and the windows over it (dialogs), as the screen shows them. */
    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // WindowManagerGlobal.mViews lists every window the process has added, dialogs included;
        // it is read by reflection.
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(ReflectionHelpers.callStaticMethod(
                Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews"));
        windows.remove(decor);
        // The activity's window goes first, so it is drawn underneath its dialogs.
        windows.add(0, decor);
        IBinder token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // Only visible windows on this activity's token are drawn; windows of other activities
            // are left out.
            if (params.token != token || window.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (window != decor && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim covers everything drawn so far, as it does behind a dialog.
                canvas.drawARGB((int) (255 * params.dimAmount), 0, 0, 0);
            }
            Rect at = new Rect();
            // Each window is placed on the screen by its gravity and x/y offsets.
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        // ++shots numbers the files in order (01-, 02-, …) and also counts toward the limit of 8.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
