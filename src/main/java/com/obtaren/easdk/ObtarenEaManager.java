/*
 * Static entry points that keep no state of their own. Each one fetches the EaManagerImpl
 * singleton and forwards its arguments unchanged, so whatever call order or threading the SDK
 * needs is decided in EaManagerImpl, not here.
 */
package com.obtaren.easdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.obtaren.ObserverListener;

import java.util.HashMap;
import java.util.List;

/**
 * The SDK's static face: each call goes to the EaManagerImpl singleton.
 */
public class ObtarenEaManager {

    public static void init(Context context, ObtarenEaConfig config) {
        EaManagerImpl.getInstance().init(context, config);
    }

    public static ObserverListener getObserverListener() {
        return EaManagerImpl.getInstance().getObserverListener();
    }

    public static void loadBanner(ObtarenBannerConfig config, FrameLayout frameLayout) {
        EaManagerImpl.getInstance().loadBanner(config, frameLayout);
    }

    /**
     * The answer comes back as JSON through listener.onBanner rather than as a return value.
     */
    public static void getBanner(List<String> locationIds, ObtarenEaBannerListener listener) {
        EaManagerImpl.getInstance().getBanner(locationIds, listener);
    }

    /**
     * This is what the push add-on's CommonUtil.uploadToken calls once it has mapped a vendor name
     * to a type.
     */
    public static void pushToken(ObtarenEaConfig.pushTokenType type, String token) {
        EaManagerImpl.getInstance().pushToken(type, token);
    }

    public static void setWeChatId(String unionId, String appId, String openId) {
        EaManagerImpl.getInstance().setWeChatId(unionId, appId, openId);
    }

    /**
     * msg is declared as a HashMap, not a Map, so callers must pass that concrete type.
     */
    public static void track(ObtarenEaConfig.PushEventType type, HashMap<String, Object> msg) {
        EaManagerImpl.getInstance().track(type, msg);
    }

    public static void uploadPageTagState(boolean state) {
        EaManagerImpl.getInstance().uploadPageTagState(state);
    }

    public static void setDialogVisible(boolean visible) {
        EaManagerImpl.getInstance().setDialogVisible(visible);
    }

    public static void release() {
        EaManagerImpl.getInstance().release();
    }
}
