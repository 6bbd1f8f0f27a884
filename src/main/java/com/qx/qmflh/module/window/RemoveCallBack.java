/*
 * Callback for a window's removal, given its key and optional result map.
 */
package com.qx.qmflh.module.window;

import com.facebook.react.bridge.ReadableMap;

/**
 * 窗口移除完成回调
 */
public interface RemoveCallBack {
     void onWindowRemoved(String key, ReadableMap result);
}
