/*
 * Exposes the Sophix hot-fix manager to JavaScript as the native module "RCTAliHotFix". Scripts
 * can clear patches, ask the manager to end the process, set patch tags, and read a status string.
 * The status is read from preferences under the key "SophixStatus", and this module only reads it.
 */
package com.qx.qmflh.module.alihotfix;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.qx.base.utils.PreferencesUtils;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.List;

public class AliHotFixModule extends ReactContextBaseJavaModule {
    /**
     * The field is static but assigned in the constructor, so every new module instance overwrites
     * the context that all instances share.
     */
    private static ReactApplicationContext reactContext;

    public AliHotFixModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * getName 原生模块的标识
     */
    @Override
    public String getName() {
        return "RCTAliHotFix";
    }

    /**
     * cleanPatches 清除阿里热修复补丁
     */
    @ReactMethod
    public void cleanPatches() {
        SophixManager.getInstance().cleanPatches();
    }

    /**
     * getStatus 获取阿里补丁更新状态
     */
    @ReactMethod
    public void getStatus(Callback callback) {
        // This yields an empty string when no status has been stored, and the callback is invoked
        // exactly once.
        String status = PreferencesUtils.getString(this.reactContext.getApplicationContext(), "SophixStatus", "");
        callback.invoke(status);
    }

    /**
     * killProcessSafely 杀死APP进程
     */
    @ReactMethod
    public void killProcessSafely() {
        SophixManager.getInstance().killProcessSafely();
    }

    /**
     * setTags 打补丁标签
     */
    @ReactMethod
    public void setTags(ReadableArray tags) {
        List<String> tagList = new ArrayList<>();
        // Tags keep the order of the JS array and are handed to the manager as one list.
        for (int i = 0; i < tags.size(); i++) {
            tagList.add(tags.getString(i));
        }
        SophixManager.getInstance().setTags(tagList);
    }
}
