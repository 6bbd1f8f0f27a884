/*
 * Receives the result of a runtime permission request, keyed by request code.
 */
package com.qx.permission;

public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    /**
     * fromSetting is true when the settings tip dialog is dismissed, and false when a denial is
     * reported directly.
     */
    void onPermissionDenied(int requestCode, boolean fromSetting);
}
