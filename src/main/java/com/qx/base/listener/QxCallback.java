/*
 * Single-method generic callback that receives a result of type T; it has no failure path.
 */
package com.qx.base.listener;

/**
 * @Decription:<全局cb>
 */
public interface QxCallback<T> {
    void success(T resultBean);
}
