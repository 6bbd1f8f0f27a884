// Replacement of the analytics agent's static API: keeps its settings and hands tracked events to the ObserverListener.
package com.obtaren;

import android.content.Context;

import com.obtaren.process.AgentProcess;

import java.util.Map;

public class ObtarenAgent {

    public static void init(Context context, ObtarenConfig config) {
        AgentProcess.getInstance().init(context, config);
    }

    public static void setUploadURL(Context context, String url) {
        AgentProcess.getInstance().setUploadUrl(url);
    }

    public static void setVisitorDebugURL(Context context, String url) {
        AgentProcess.getInstance().setVisitorDebugUrl(url);
    }

    public static void setVisitorConfigURL(Context context, String url) {
        AgentProcess.getInstance().setVisitorConfigUrl(url);
    }

    /** 0 = off, 1 = debug, 2 = debug and upload. */
    public static void setDebugMode(Context context, int mode) {
        AgentProcess.getInstance().setDebugMode(mode);
    }

    public static void setObserverListener(Context context, ObserverListener listener) {
        AgentProcess.getInstance().setObserverListener(context, listener);
    }

    public static void alias(Context context, String aliasId) {
        AgentProcess.getInstance().alias(context, aliasId);
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
        AgentProcess.getInstance().track(eventName, properties);
    }
}
