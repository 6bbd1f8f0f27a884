// Replacement of the analytics agent's core: keeps the config and user id, builds event JSON and hands it to the observer.
package com.obtaren.process;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.ObserverListener;
import com.obtaren.ObtarenConfig;
import com.obtaren.utils.ANSLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AgentProcess {
    private static final String PREFS = "obtaren_agent";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static final String KEY_ALIAS = "alias_id";
    public static final String EVENT_PAGE_VIEW = "$pageview";
    public static final String EVENT_CLICK = "$user_click";

    private static volatile AgentProcess sInstance;

    private volatile ObtarenConfig config = new ObtarenConfig();
    private volatile boolean inited;
    private volatile ObserverListener observerListener;
    private volatile Context context;
    private volatile String uploadUrl = "";
    private volatile String visitorDebugUrl = "";
    private volatile String visitorConfigUrl = "";
    private volatile int debugMode;
    private final PageViewCallbacks pageViewCallbacks = new PageViewCallbacks();
    private Application registeredOn;
    /** Device clock minus the reference clock, in ms; no reference server is rebuilt, so the device clock is the reference. */
    private long calibrationTime = 0;

    public static AgentProcess getInstance() {
        if (sInstance == null) {
            synchronized (AgentProcess.class) {
                if (sInstance == null) {
                    sInstance = new AgentProcess();
                }
            }
        }
        return sInstance;
    }

    public ObtarenConfig getConfig() {
        return config;
    }

    public boolean isInited() {
        return inited;
    }

    public synchronized void init(Context ctx, ObtarenConfig cfg) {
        if (ctx == null || cfg == null || TextUtils.isEmpty(cfg.getAppKey())) {
            ANSLog.d("init: appKey is empty");
            return;
        }
        context = ctx.getApplicationContext();
        config = cfg;
        inited = true;
        if (context instanceof Application && context != registeredOn) {
            if (registeredOn != null) {
                registeredOn.unregisterActivityLifecycleCallbacks(pageViewCallbacks);
            }
            registeredOn = (Application) context;
            registeredOn.registerActivityLifecycleCallbacks(pageViewCallbacks);
        }
        reportCalibration();
    }

    public void setUploadUrl(String url) {
        uploadUrl = url == null ? "" : url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setVisitorDebugUrl(String url) {
        visitorDebugUrl = url == null ? "" : url;
    }

    public void setVisitorConfigUrl(String url) {
        visitorConfigUrl = url == null ? "" : url;
    }

    public void setDebugMode(int mode) {
        debugMode = mode;
        ANSLog.isShowLog = mode != 0;
    }

    public int getDebugMode() {
        return debugMode;
    }

    public void setObserverListener(Context ctx, ObserverListener listener) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
        observerListener = listener;
        reportCalibration();
    }

    private void reportCalibration() {
        ObserverListener listener = observerListener;
        if (inited && listener != null && config.isAllowTimeCheck()) {
            listener.onUserProfile("calibration_time", String.valueOf(calibrationTime));
        }
    }

    /** The user id events carry: the alias once set, else an id kept for this install. */
    public String getXwho() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return "";
        }
        String alias = sp.getString(KEY_ALIAS, "");
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        String id = sp.getString(KEY_DISTINCT_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DISTINCT_ID, id).apply();
        }
        return id;
    }

    public void alias(Context ctx, String aliasId) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
        if (!inited || TextUtils.isEmpty(aliasId)) {
            ANSLog.d("alias: not inited or empty id");
            return;
        }
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_ALIAS, aliasId).apply();
        }
        ObserverListener listener = observerListener;
        if (listener != null) {
            listener.onUserProfile("xwho", aliasId);
        }
    }

    public void track(String eventName, Map<String, Object> properties) {
        if (!inited || TextUtils.isEmpty(eventName)) {
            ANSLog.d("track: not inited or empty event " + eventName);
            return;
        }
        JSONObject event = new JSONObject();
        event.put("xwhat", eventName);
        event.put("xwho", getXwho());
        event.put("xwhen", System.currentTimeMillis() - calibrationTime);
        event.put("appid", config.getAppKey());
        Map<String, Object> xcontext = new HashMap<>();
        if (properties != null) {
            xcontext.putAll(properties);
        }
        xcontext.put("$channel", config.getChannel());
        event.put("xcontext", xcontext);
        String json = event.toJSONString();
        ANSLog.d("track " + json);
        ObserverListener listener = observerListener;
        if (listener != null) {
            listener.onEventMessage(json);
        }
    }

    public void trackPageView(String url, CharSequence title) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$url", url);
        properties.put("$title", title == null ? "" : title.toString());
        track(EVENT_PAGE_VIEW, properties);
    }

    private SharedPreferences prefs() {
        Context ctx = context;
        return ctx == null ? null : ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private class PageViewCallbacks implements Application.ActivityLifecycleCallbacks {
        /** Reported after every other resume callback has run (API 29+), so listeners already see the page. */
        @Override
        public void onActivityPostResumed(Activity activity) {
            if (config.isAutoTrackPageView()) {
                trackPageView(activity.getClass().getName(), activity.getTitle());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && config.isAutoTrackPageView()) {
                trackPageView(activity.getClass().getName(), activity.getTitle());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
