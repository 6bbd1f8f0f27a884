/*
 * This React Native module, known to JavaScript as AlibcTrade, exposes the Alibaba trade SDK. Page
 * openings go to AlibcTradeHelper.openTrade, which answers with a bare boolean. Login, logout and
 * setup calls answer with a map from convertResult holding code and msg, where 200 marks success.
 * Login state is read from the SDK on each call and is not kept here.
 */
package com.qx.qmflh.module.alibctrade;

import android.text.TextUtils;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qx.app.utils.ReadableMapUtil;

public class AlibcTradeModule extends ReactContextBaseJavaModule {

    private static String TAG = "AlibcTradeModule";
    /**
     * Because this is static, each new module instance overwrites the reference shared by all
     * instances.
     */
    private static ReactApplicationContext reactContext;

    public AlibcTradeModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    /**
     * On failure the SDK's own code and message pass through unchanged.
     */
    private WritableMap convertResult(int code, String message) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", code);
        result.putString("msg", message);
        return result;
    }

    /**
     * Yields an empty string, never null, when the map is null or the key is empty, absent or
     * holds null.
     */
    private String getParams(ReadableMap param, String key) {
        String value = "";
        if (param != null && !TextUtils.isEmpty(key) && param.hasKey(key) && !param.isNull(key)) {
            value = param.getString(key);
        }
        return value;
    }

    /**
     * 通过商品id打开详情
     */
    @ReactMethod
    public void openPageByCode(ReadableMap param, Callback callback) {
        // The url field is used as the item code.
        AlibcTradeHelper.openTrade(true, param, callback);
    }

    /**
     * 通过商品url打开详情
     */
    @ReactMethod
    public void openPageByUrl(ReadableMap param, Callback callback) {
        // The url field is opened as a page address.
        AlibcTradeHelper.openTrade(false, param, callback);
    }

    /**
     * 登陆
     */
    @ReactMethod
    public void login(Callback callback) {
        // Built up front but used only when the SDK has to show its login page.
        AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String userNick) {
                callback.invoke(convertResult(200, "success"));
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.invoke(convertResult(code, msg));
            }
        };
        // An existing session answers 200 at once with an already-authorized message and shows no
        // login page.
        if (AlibcLogin.getInstance().isLogin()) {
            callback.invoke(convertResult(200, "已经授权"));
            return;
        }
        //启动登陆
        AlibcLogin.getInstance().showLogin(loginCallback);
    }

    /**
     * 登出
     */
    @ReactMethod
    public void logout(Callback callback) {
        // Success adds openId and userNick to the 200 map, and failure forwards the SDK code and
        // message.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String userNick) {
                WritableMap result = convertResult(200, "success");
                result.putString("openId", openId);
                result.putString("userNick", userNick);
                callback.invoke(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.invoke(convertResult(code, msg));
            }
        });
    }

    /**
     * 设置渠道
     */
    @ReactMethod
    public void setChannel(ReadableMap param, Callback callback) {
        // typeName sets the parent channel and channelName sets the child channel.
        String parentChannelName = ReadableMapUtil.getStringOrEmpty(param, "typeName");
        String childChannelName = ReadableMapUtil.getStringOrEmpty(param, "channelName");
        AlibcTradeSDK.setChannel(parentChannelName, childChannelName);
        // 200 is reported once setChannel returns, and no outcome is checked.
        callback.invoke(convertResult(200, "success"));
    }

    /**
     * 设置ISV版本
     */
    @ReactMethod
    public void setISVVersion(String version, Callback callback) {
        AlibcBaseTradeCommon.setIsvVersion(version);
        // Likewise reports 200 once the version has been set.
        callback.invoke(convertResult(200, "success"));
    }

    @Override
    public String getName() {
        // JavaScript callers look the module up by this name, not by the class name.
        return "AlibcTrade";
    }
}
