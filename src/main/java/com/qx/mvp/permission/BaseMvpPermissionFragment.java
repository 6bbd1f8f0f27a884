/*
 * MVP fragment that creates a HostPermissionHelper once its activity exists. It forwards
 * permission results and every activity result to the helper, and releases the helper in
 * onDestroy. Before onActivityCreated and after onDestroy the field is null. So each callback
 * checks it, and getPermissionHelper may return null.
 */
package com.qx.mvp.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.qx.mvp.presenter.BaseMvpFragment;
import com.qx.mvp.view.IDelegate;
import com.qx.permission.HostPermissionHelper;

/**
 * An MVP fragment that owns a {@link HostPermissionHelper} and hands it the permission results and
 * returns from other screens.
 */
public abstract class BaseMvpPermissionFragment<T extends IDelegate> extends BaseMvpFragment<T> {

    private HostPermissionHelper permissionHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created only once the host activity exists; results that arrive earlier are skipped by
        // the null checks.
        permissionHelper = new HostPermissionHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            // Every activity result's request code goes to retryRequest; resultCode and data are
            // not passed on.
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
    public void onDestroy() {
        // After super.onDestroy the helper is released and nulled, so any late callback does
        // nothing.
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
