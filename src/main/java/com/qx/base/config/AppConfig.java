package com.qx.base.config;

/**
 * Log tags and names shared by the app's parts.
 */
public class AppConfig {

    /**
     * Every log tag starts with "Qx", so one filter on that prefix catches all parts of the app.
     */
    public static final String APP_TAG = "QxApp";
    public static final String LOGIN_TAG = "QxLogin";
    public static final String OAID_TAG = "QxOaid";
    public static final String HTTP_TAG = "QxHttp";
    public static final String HOT_FIX_TAG = "QxHotFix";
    public static final String SOCKET_TAG = "QxSocket";
    /** The log files' tag and folder name. */
    public static final String QX_LOG = "QxLog";
    /** The headless task's type for a socket message. */
    public static final String QX_SOCKET_MSG = "socket_message";
}
