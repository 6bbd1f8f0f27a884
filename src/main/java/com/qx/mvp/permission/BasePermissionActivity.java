/*
 * MVP activity that owns a HostPermissionHelper, like the fragment version, with two differences.
 * The helper is created before super.onCreate. Activity results are ignored while the activity is
 * finishing. Permission results and activity-result request codes are forwarded to the helper.
 * onDestroy releases it and sets it to null.
 */
package com.qx.mvp.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.qx.mvp.presenter.BaseMvpActivity;
import com.qx.mvp.view.IDelegate;
import com.qx.permission.HostPermissionHelper;

/**
 * An MVP activity that owns a {@link HostPermissionHelper} and hands it the permission results and
 * returns from other screens, as NormalPermissionActivity does for plain activities.
 */
public abstract class BasePermissionActivity<T extends IDelegate> extends BaseMvpActivity<T> {

    private HostPermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the helper already exists while the parent class's
        // onCreate runs.
        permissionHelper = new HostPermissionHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is retried once the activity is finishing, or after onDestroy has cleared the
        // helper.
        if (!isFinishing() && permissionHelper != null) {
            permissionHelper.retryRequest(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Released after super.onDestroy and then nulled, so getPermissionHelper returns null from
        // here on.
        super.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
    }

    public HostPermissionHelper getPermissionHelper() {
        return permissionHelper;
    }
}
