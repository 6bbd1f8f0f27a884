/*
 * Checks that the loading dialog module shows one dialog, keeps it on a repeated call and hides it
 * on removeLoading.
 */
package com.qx.qmflh.module.toastmodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QXToastTest extends ReactModuleTestCase {

    @Test
    public void loadingIsShownOnceAndRemoved() {
        resumeActivity();
        LoadingDialogModule toast = host.module(new LoadingDialogPackage(), LoadingDialogModule.class);

        toast.showLoading("加载中");
        // Dialog work is posted to the main looper, so it is idled before the dialog is read.
        idleMain();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        toast.showLoading("加载中");
        idleMain();
        // A second show reuses the dialog that is already showing.
        assertTrue(loading == ShadowDialog.getLatestDialog());

        toast.removeLoading();
        idleMain();
        assertFalse(loading.isShowing());
    }
}
