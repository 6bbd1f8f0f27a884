/*
 * Transparent activity that performs a single permission request for PermissionManager. onCreate
 * reads the code, permission set and delay flag from the launching Intent, takes the callbacks
 * parked in the singleton, and asks through the inherited helper. Either outcome finishes the
 * activity without a closing animation, then reports to the request callback once and drops the
 * reference.
 */
package com.qx.permission.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.qx.permission.PermissionCallback;
import com.qx.permission.PermissionHelper;
import com.qx.permission.PermissionManager;
import com.qx.permission.R;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.permission.listener.OnPermissionDialogListener;

public class ProxyTranPermissionActivity extends NormalPermissionActivity {

    private int permissionCode;
    private PermissionCallback requestCallback;
    private PermissionCallback refuseCallback;
    private BaseDialogFragment dialogFragment;
    private boolean delay;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void finish() {
        super.finish();
        // Clearing the transition after finish() removes the closing animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // PermissionManager puts these extras on the Intent; delay defaults to false when absent,
        // as with requestWithProxy.
        this.permissionCode = getIntent().getExtras().getInt("permissionCode");
        this.permissions = getIntent().getExtras().getStringArray("permissions");
        this.delay = getIntent().getExtras().getBoolean("delay", false);
        // Copied once here, so later writes to the singleton do not affect this activity.
        requestCallback = PermissionManager.getInstance().getRequestCallback();
        refuseCallback = PermissionManager.getInstance().getRefuseCallback();
        requestPermissions();
    }

    /**
     * Only calls super, so NormalPermissionActivity's replay of the last request still runs on an
     * activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestPermissions() {
        if (this.permissions != null && permissions.length != 0) {
            // Rechecks the grant, since it may have been given between launch and creation; the
            // launch code is reported.
            if (PermissionHelper.hasPermissions(this, this.permissions)) {
                finishWithGranted(permissionCode);
            } else {
                getPermissionHelper().request(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        finishWithGranted(requestCode);
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, boolean never) {
                        finishWithDenied(requestCode, never);
                    }
                }, permissionCode, permissions);
            }
        }
    }

    private void finishWithGranted(int requestCode) {
        // With delay, finish is posted 500 ms later on a Handler tied to this thread's looper. The
        // callback below still fires right away, before the activity closes.
        if (delay) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
                //delay=true就延迟500ms
            }, 500);
        } else {
            finish();
        }
        if (requestCallback != null)
            requestCallback.onPermissionGranted(requestCode);
        // Cleared so any later result reaching this activity is not reported a second time.
        requestCallback = null;
    }

    private void finishWithDenied(int requestCode, boolean noMoreAsk) {
        // Finishes first, then reports; unlike a grant, a denial never waits.
        finish();
        if (requestCallback != null)
            requestCallback.onPermissionDenied(requestCode, noMoreAsk);
        requestCallback = null;
    }

    //显示权限弹窗
    private void showPermissionDialog() {
        dialogFragment = PermissionHelper.showPermissionDialog(this, permissionCode, new OnPermissionDialogListener() {
            @Override
            public void onAllow() {
                //点击允许
                dismissDialog();//先取消弹框
                getPermissionHelper().request(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        finishWithGranted(requestCode);
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, boolean never) {
                        finishWithDenied(requestCode, never);
                    }
                }, permissionCode, permissions);
            }

            @Override
            public void onRefuse() {
                //点击拒绝
                dismissDialog();
                finish();
                if (refuseCallback != null) {
                    refuseCallback.onPermissionDenied(permissionCode, true);
                }
            }
        });
        if(dialogFragment == null) {
            finish();
        }

    }

    private void dismissDialog() {
        // Dismisses only a dialog that exists and reports that it is still showing.
        if (dialogFragment != null) {
            if (dialogFragment.isShowing()) {
                dialogFragment.dismiss();
            }
        }
    }
}
