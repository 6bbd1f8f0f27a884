/*
 * Single callback that hands over an untyped Object, which the receiver must cast.
 */
package com.qx.base.listener;

/**
 * 介绍：此监听的返回就是以下方法 直接拿
 */

public interface QxSuccessListener {
    void success(Object object);
}
