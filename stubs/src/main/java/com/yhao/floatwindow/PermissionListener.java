// Replacement of FloatWindow's PermissionListener (not served): told whether the overlay permission is there.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
