/*
 * Creates a helper with this activity as host, feeds permission results into it, replays the last
 * request whenever any activity result returns, and releases the helper on destroy.
 */
package com.qx.permission.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.qx.permission.HostPermissionHelper;

/**
 * Base activity that owns a HostPermissionHelper and forwards permission results and activity returns
 * into it.
 */
public class NormalPermissionActivity extends AppCompatActivity {

    private HostPermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new HostPermissionHelper(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // runOnUiThread runs at once when already on the main thread. The incoming code, whatever
        // it is, becomes the code reported for the replayed set.
        runOnUiThread(() -> retryPermissionRequest(requestCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionHelper != null) {
            permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(permissionHelper != null) {
            permissionHelper.release();
        }
        // Nulled after release so later results and retries see null and stop.
        permissionHelper = null;
    }

    private void retryPermissionRequest(int requestCode) {
        // Skips while finishing; the helper would treat a finishing host as gone anyway.
        if (isFinishing() || permissionHelper == null) return;
        permissionHelper.retryRequest(requestCode);
    }

    public HostPermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    //缓存app权限组
    protected String[] permissions;

}
