package com.obtaren.easdk;

import android.text.TextUtils;

import com.qx.base.config.HostConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's configuration, its server address and the push tokens reported so far (vendor key to token).
 */
public class ConfigManager {
    /** The app's host setting (assets/hosts.properties) of the SDK server. */
    public static final String HOST_KEY = "easdk";
    /**
     * volatile so the double-checked lock in getsInstance publishes a fully built instance.
     */
    private static volatile ConfigManager sInstance;
    /**
     * volatile so a config replaced on one thread is seen by readers on others.
     */
    private volatile ObtarenEaConfig obtarenEaConfig = new ObtarenEaConfig();
    private final Map<String, String> pushToken = new HashMap<>();

    public static ConfigManager getsInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                // Checked again under the lock so that two racing threads create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    public ObtarenEaConfig getObtarenEaConfig() {
        return obtarenEaConfig;
    }

    public void setObtarenEaConfig(ObtarenEaConfig config) {
        obtarenEaConfig = config;
    }

    /**
     * The SDK server's address, without a trailing slash: the config's url when set, else the
     * app's host setting "easdk" (HostConfig).
     */
    public String getHttpUrl() {
        String url = obtarenEaConfig.getUrl();
        // A null or empty url falls back to the host setting.
        if (TextUtils.isEmpty(url)) {
            url = HostConfig.get(HOST_KEY);
        }
        // Drops one trailing slash only: "a/" gives "a", and "a//" gives "a/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void setPushTokenItem(String key, String value) {
        // HashMap is not thread-safe, so reads and writes lock on the map itself.
        synchronized (pushToken) {
            pushToken.put(key, value);
        }
    }

    public Map<String, String> getPushToken() {
        synchronized (pushToken) {
            // A copy, so callers can iterate without holding the lock.
            return new HashMap<>(pushToken);
        }
    }
}
