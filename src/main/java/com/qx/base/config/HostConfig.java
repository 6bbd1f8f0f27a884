package com.qx.base.config;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The hosts of the app, from the settings file assets/hosts.properties that ships with it (the
 * app's assets are on its class path). Its "host" setting, or the system property qx.host that
 * overrides it, replaces the scheme, host and port of every address while keeping its path: runs
 * and tests set it to this machine, e.g. http://127.0.0.1:8090. The app keys in the same file are
 * read as they are ({@link #value}), each overridden by the system property "qx." + its key.
 */
public final class HostConfig {
    public static final String OVERRIDE_PROPERTY = "qx.host";
    /** The gateway; a method's type (relax, restrict, try) is appended. */
    public static final String GATEWAY = "gateway";
    public static final String API = "api";
    public static final String H5 = "h5";
    /** The socket's address; the user id is appended. */
    public static final String SOCKET = "socket";
    public static final String SHOP = "shop";
    public static final String CDN = "cdn";
    public static final String CDN_APP = "cdn_app";
    public static final String SHARE = "share";
    public static final String PROMO = "promo";
    public static final String HD_PROMO = "hd_promo";
    public static final String ACTIVITY = "activity";
    public static final String PARTNER = "partner";
    public static final String SUGGEST = "suggest";
    public static final String TAOBAO_OAUTH = "taobao_oauth";
    /** The engagement SDK's app key (com.obtaren.easdk). */
    public static final String EASDK_APP_KEY = "easdk_app_key";
    /** The analytics agent's app key (com.obtaren). */
    public static final String AGENT_APP_KEY = "agent_app_key";

    private static final String FILE = "assets/hosts.properties";
    /**
     * Loaded once on first use and then kept, so file changes need a restart; the system
     * properties are read on every call.
     */
    private static Properties settings;

    private HostConfig() {
    }

    /** The address named {@code key}, moved to the overriding host when one is set. */
    public static String get(String key) {
        String value = settings().getProperty(key);
        if (value == null) {
            // An unknown key throws instead of returning null, so a misspelt key fails at its
            // first use.
            throw new IllegalArgumentException("no host setting " + key + " in " + FILE);
        }
        // The system property wins over the file's "host". When both are empty, addresses stay as
        // written.
        String host = System.getProperty(OVERRIDE_PROPERTY, settings().getProperty("host", ""));
        if (TextUtils.isEmpty(host)) {
            return value;
        }
        int start = value.indexOf("://");
        int path = start < 0 ? -1 : value.indexOf('/', start + 3);
        // A trailing slash on the host is dropped so the path's own slash isn't doubled.
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host)
                + (path < 0 ? "" : value.substring(path));
    }

    /** The setting {@code key} as it is, or the system property "qx." + key that overrides it. */
    public static String value(String key) {
        // A key found in neither place gives "" rather than null, unlike get, which throws.
        return System.getProperty("qx." + key, settings().getProperty(key, ""));
    }

    /**
     * Synchronized so two first callers don't both load the file.
     */
    private static synchronized Properties settings() {
        if (settings == null) {
            Properties loaded = new Properties();
            // Read through the class loader, since the assets are on the class path. A missing or
            // unreadable file leaves settings null, so every later call tries again and throws
            // again.
            try (InputStream in = HostConfig.class.getClassLoader().getResourceAsStream(FILE)) {
                if (in == null) {
                    throw new IllegalStateException(FILE + " is missing");
                }
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(FILE + " can't be read", e);
            }
            settings = loaded;
        }
        return settings;
    }
}
