/*
 * Callback with success, fail, cancel and complete hooks, each taking an untyped result object.
 */
package com.qx.login.core.listener;

public interface WxRespListener {

    void success(Object o);

    void fail(Object o);

    void cancel(Object o);

    void complete(Object o);
}
