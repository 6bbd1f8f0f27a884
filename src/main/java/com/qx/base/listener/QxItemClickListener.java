/*
 * Generic callback that receives the clicked item as type T.
 */
package com.qx.base.listener;

/**
 * 介绍：点击监听
 */

public interface QxItemClickListener<T> {
    void onItemClick(T t);
}
