/*
 * Lifecycle callbacks ready, success, fail, complete and cancel, all taking the same type T, so
 * errors and requests share the response type.
 */
package com.qx.base.listener;

/**
 * 介绍：监听
 */

public interface SimpleListener<T> {
    void success(T response);

    void fail(T error);

    void ready(T request);

    void complete(T response);

    void cancel(T response);
}
