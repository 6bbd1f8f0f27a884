/*
 * Opens the dialogs that DialogUtil and the app router show on a FreeZoneAreaTest.Host activity
 * under Robolectric, presses their buttons, and checks the intents started or the callback answers
 * received. Each test starts from setUp with fresh login state, reset free-zone fixtures and a
 * newly built host. A test that recreates the activity replaces the host field, because later
 * dialog lookups must use the new instance.
 */
package com.qx.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.FreeZoneAreaTest;
import com.qx.qmflh.ui.dialog.PhoneServiceDialog;
import com.qx.qmflh.ui.dialog.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Dialogs DialogUtil opens, from where the app opens them, and what their buttons do. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {


    /**
     * Kept so a test can recreate the host. recreate() yields a new activity, which has to be read
     * again from the controller.
     */
    private ActivityController<FreeZoneAreaTest.Host> controller;
    private FreeZoneAreaTest.Host host;

    @Before
    public void setUp() {
        // Both resets run before the host is built, so the activity is created against the reset
        // state.
        LoginTestApp.freshStart();
        FreeZoneAreaTest.reset();
        controller = Robolectric.buildActivity(FreeZoneAreaTest.Host.class).setup();
        host = controller.get();
    }

    @Test
    public void servicePageKeyOpensTheDialerDialog() {
        ShadowChoreographer.setPaused(false); // recreate() waits for the new window's first frame
        // These are the bundle keys the phoneService page reads. The number's text joins phonePre
        // and phone with a space, so 客服 and 4001234567 give "客服 4001234567".
        Bundle bundle = new Bundle();
        bundle.putString("phonePre", "客服");
        bundle.putString("phone", "4001234567");
        bundle.putString("time", "9:00-18:00");
        // The dialog is opened through the router by page key rather than through DialogUtil. It
        // appears only after main-looper work runs, which is why the test uses idleUntil.
        AppRouter.openPageWithBundle("phoneService", bundle);
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, PhoneServiceDialog.class) != null);
        // Recreated, as on rotation, the dialog shows the same number.
        host = controller.recreate().get();
        // The lookup uses the recreated host, because the dialog brought back after recreate
        // belongs to the new activity.
        View root = FreeZoneAreaTest.dialog(host, PhoneServiceDialog.class).getmRootView();
        assertEquals("客服 4001234567", ((TextView) root.findViewById(R.id.tv_phone)).getText().toString());

        // Tapping the number starts an ACTION_DIAL intent whose tel: URI holds only the bare
        // number, without the prefix. ACTION_DIAL only fills in the dialer and needs no call
        // permission.
        root.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void clipboardWordWithoutGoodsSearchesIt() {
        // Shown directly on the host. The word is placed in the content text and later becomes the
        // search query.
        DialogUtil.showClipBoardNoResultDialog(host, "保温杯");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("保温杯"));

        dialog.findViewById(R.id.tv_go).performClick();
        // The search screen starts asynchronously. peek leaves the intent queued, so
        // getNextStartedActivity on the next line can still take it.
        FreeZoneAreaTest.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent search = shadowOf(host).getNextStartedActivity();
        // Only the class-name suffix is matched, so the package of the search screen is not
        // checked.
        assertTrue(search.getComponent().getClassName().endsWith("SearchActivity"));
        assertEquals("保温杯", search.getStringExtra("queryKey"));
    }

    @Test
    public void privacyConsentReportsTheAnswerAndTheBox() {
        // Answers are stored in the order the callbacks fire, so the final string checks both the
        // answers and their order.
        List<String> answers = new ArrayList<>();
        DialogUtil.showPrivacyDialog(host, new PrivacyDialog.OnClickListener() {
            @Override
            public void onCancel(View view) {
                answers.add("cancel");
            }

            @Override
            public void onAgree(View view, boolean isChecked) {
                answers.add("agree " + isChecked);
            }
        });
        FreeZoneAreaTest.idleUntil(() -> FreeZoneAreaTest.dialog(host, PrivacyDialog.class) != null);
        View root = FreeZoneAreaTest.dialog(host, PrivacyDialog.class).getmRootView();
        ((CheckBox) root.findViewById(R.id.privacy_check_box)).setChecked(true);
        // Agree is pressed after the box is ticked, and cancel after that. The expected "[agree
        // true, cancel]" shows that both callbacks reached the listener and that agree carried the
        // box state.
        root.findViewById(R.id.agree).performClick();
        root.findViewById(R.id.cancel).performClick();
        assertEquals("[agree true, cancel]", answers.toString());
    }
}
