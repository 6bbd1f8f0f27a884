/*
 * Lets JavaScript open and close one loading dialog on the current activity through the React
 * Native module named by NAME. Both bridge methods hop to the UI thread with runOnUiThread.
 * mDialog is the only shared state: showDialog fills it, and dismissLoading dismisses and clears
 * it, so a show after a remove builds a fresh dialog.
 */
package com.qx.qmflh.module.toastmodule;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.app.utils.DialogUtil;

public class LoadingDialogModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext = null;
    private static final String NAME = "QXToast";

    /**
     * Holds at most one dialog; null means none was created yet or the last one was dismissed.
     */
    private Dialog mDialog;

    public LoadingDialogModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void removeLoading() {
        // With no current activity there is no thread to post to, so the call is dropped rather
        // than queued.
        if (this.reactContext.getCurrentActivity() == null) {
            return;
        }
        this.reactContext.getCurrentActivity().runOnUiThread(() -> {
            dismissLoading();
        });
    }

    private void dismissLoading() {
        if (this.reactContext.getCurrentActivity() != null) {
            // While the activity is finishing, the dialog is left alone and mDialog keeps its
            // reference.
            if (this.reactContext.getCurrentActivity().isFinishing()) return;
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    @ReactMethod
    public void showLoading(String txt) {
        // This check runs on the calling thread to avoid posting when a dialog is already up.
        // showDialog repeats it on the UI thread, because two posts can queue before either runs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (this.reactContext.getCurrentActivity() == null) {
            return;
        }

        this.reactContext.getCurrentActivity().runOnUiThread(() -> {
            showDialog();
        });
    }

    private void showDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = DialogUtil.createLoadingDialog(this.reactContext.getCurrentActivity());
    }

}
