/*
 * Walks the permission module's flows on Robolectric activities. PermissionManager asks for the
 * camera through ProxyTranPermissionActivity and, once the camera is granted, answers later
 * requests without starting it. HostPermissionHelper reports a plain denial at once. A denial with
 * no rationale goes through a dialog tagged "qx": its cancel reports the denial as coming from
 * settings, and its ok opens the app's settings page and asks again on return. PermissionHelper's
 * explainer dialogs report allow and refuse. The callback records every answer as text with its
 * request code.
 */
package com.qx.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qx.permission.activity.NormalPermissionActivity;
import com.qx.permission.activity.ProxyTranPermissionActivity;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.permission.listener.OnPermissionDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: granted, denied, and denied for good with the settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private final List<String> answers = new ArrayList<>();
    /**
     * Records "granted <code>" or "denied <code> <fromSetting>", so each assertion checks both the
     * order of answers and their codes.
     */
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionGranted(int requestCode) {
            answers.add("granted " + requestCode);
        }

        @Override
        public void onPermissionDenied(int requestCode, boolean fromSetting) {
            answers.add("denied " + requestCode + " " + fromSetting);
        }
    };

    /**
     * Runs posted main-looper work, such as dialog fragment commits and the work that follows a
     * click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grant(String... permissions) {
        // Grants through the shadow app, so later permission checks report these permissions as
        // held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void managerAsksThroughTheTransparentActivity() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionManager.getInstance().requestCamera(host, callback);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProxyTranPermissionActivity.class.getName(), started.getComponent().getClassName());
        ProxyTranPermissionActivity proxy = Robolectric.buildActivity(ProxyTranPermissionActivity.class, started).setup().get();
        // The proxy asks the system with request code 11, which the callback then reports back.
        assertEquals(11, shadowOf(proxy).getLastRequestedPermission().requestCode);

        // The shadow grant happens before the result is delivered, so the second request below
        // finds the camera already held.
        grant(Manifest.permission.CAMERA);
        proxy.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[granted 11]", answers.toString());
        assertTrue(proxy.isFinishing());

        while (shadowOf(host).getNextStartedActivity() != null) ;
        PermissionManager.getInstance().requestCamera(host, callback);
        // With the camera held, the second request is answered at once without starting the proxy
        // again.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[granted 11, granted 11]", answers.toString());
    }

    @Test
    public void helperReportsDenialAndLeadsToSettingsWhenDeniedForGood() {
        NormalPermissionActivity activity = Robolectric.buildActivity(NormalPermissionActivity.class).setup().get();
        HostPermissionHelper helper = activity.getPermissionHelper();
        PackageManager pm = activity.getPackageManager();

        // Denied, may be asked again: told at once.
        for (String p : STORAGE) shadowOf(pm).setShouldShowRequestPermissionRationale(p, true);
        helper.requestStorage(callback);
        // Storage is asked for with request code 6, which the callback then reports back.
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(6, STORAGE, DENIED);
        // Rationale is still allowed, so the denial is reported at once with fromSetting false and
        // no dialog appears.
        assertEquals("[denied 6 false]", answers.toString());

        // Denied for good: the settings dialog decides; "知道了" reports it.
        for (String p : STORAGE) shadowOf(pm).setShouldShowRequestPermissionRationale(p, false);
        helper.requestStorage(callback);
        activity.onRequestPermissionsResult(6, STORAGE, DENIED);
        // The settings dialog is committed through the looper, so it can be found only after
        // idling.
        idle();
        BaseDialogFragment dialog = (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("qx");
        assertTrue(((TextView) dialog.getmRootView().findViewById(R.id.txt_message)).getText().toString().contains("存储"));
        dialog.getmRootView().findViewById(R.id.btn_cancel).performClick();
        idle();
        // Cancel on the settings dialog reports a second denial with fromSetting true.
        assertEquals("[denied 6 false, denied 6 true]", answers.toString());

        // "去设置" opens the app's settings; coming back with the grant repeats the request.
        helper.requestStorage(callback);
        activity.onRequestPermissionsResult(6, STORAGE, DENIED);
        idle();
        dialog = (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("qx");
        dialog.getmRootView().findViewById(R.id.btn_ok).performClick();
        // ok starts the app details settings page, which is the next intent started from the
        // activity.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        grant(STORAGE);
        // The settings page returns RESULT_CANCELED, yet the callback reports a grant, so the
        // answer follows the permission state and not the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("[denied 6 false, denied 6 true, granted 6]", answers.toString());
    }

    @Test
    public void explainerDialogsTellAllowAndRefuse() {
        FragmentActivity activity = Robolectric.buildActivity(NormalPermissionActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        OnPermissionDialogListener listener = new OnPermissionDialogListener() {
            @Override
            public void onAllow() {
                clicks.add("allow");
            }

            @Override
            public void onRefuse() {
                clicks.add("refuse");
            }
        };

        BaseDialogFragment phone = PermissionHelper.showPermissionDialog(activity, 7, listener);
        idle();
        // Type 7 shows the phone-state explainer, with its text taken from
        // R.string.jur_phone_state.
        assertEquals(activity.getString(R.string.jur_phone_state),
                ((TextView) phone.getmRootView().findViewById(R.id.tv_permission_tip)).getText().toString());
        // txt_ok is the allow button; clicking it records "allow".
        phone.getmRootView().findViewById(R.id.txt_ok).performClick();
        idle();

        BaseDialogFragment launch = PermissionHelper.showPermissionDialog(activity, 3, listener);
        idle();
        // iv_close on this dialog reports refuse.
        launch.getmRootView().findViewById(R.id.iv_close).performClick();
        idle();

        assertEquals("[allow, refuse]", clicks.toString());
        // Type 11 has no explainer dialog, so nothing is shown and null is returned.
        assertNull(PermissionHelper.showPermissionDialog(activity, 11, listener));
    }
}
