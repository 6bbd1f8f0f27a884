/*
 * Two no-argument callbacks, reporting an allow choice or a refuse choice.
 */
package com.qx.permission.listener;

public interface OnPermissionDialogListener {
    void onAllow();

    void onRefuse();
}
