/*
 * Callback with one no-argument hook, run when a phone number should be bound.
 */
package com.qx.login.core.listener;

public interface BindPhoneCallBack {

    void bindPhone();
}
