/*
 * Callback contract reporting a login outcome: success, failure or cancellation.
 */
package com.qx.login.core.shan_yan.callback;

public interface ShanYanLoginCallback {
    void loginSuccess();
    void loginFailed();
    void loginCancel();
}
