/*
 * Callback contract receiving an initialization result code and a token string.
 */
package com.qx.login.core.shan_yan.callback;

public interface ShanYanCallback {
    void initResult(int code, String token);

}
