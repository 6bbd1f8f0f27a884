/*
 * Plain holder for the settings a client passes to EaManagerImpl.init: app key, environment, log
 * level, main page and two URLs, each with a getter and a setter that does no checking. Defaults
 * are the online environment, VERBOSE logging and empty strings for the page and URLs; appKey
 * starts as null. init rejects an empty app key and, when the agent starts for the first time, an
 * empty upload URL. The enums for environment, log level, push event type and push vendor are also
 * defined here.
 */
package com.obtaren.easdk;

/**
 * 客户配置信息
 */
public class ObtarenEaConfig {
    private static final String TAG="ObtarenEaConfig";
    /**
     * appKey
     */
    private String appKey;

    /**
     * 环境类型
     * 开发环境/测试环境/正式环境
     */
    private EnvType envType = EnvType.ENV_ONLINE;

    /**
     * 日志等级
     */
    private LogLevel LogLevelType = LogLevel.VERBOSE;

    /**
     * 项目首页名称
     */
    private String mainPage = "";
    /**
     * 数据源采集url
     */
    private String url = "";
    /**
     * 数据源上传url
     */
    private String uploadUrl = "";

    /**
     * 获取appkey
     * @return appkey
     */
    public String getAppKey() {
        // init rejects a null or empty key, and the agent receives the key in lowercase.
        return appKey;
    }


    /**
     * 获取环境类型
     * @return 环境类型
     */
    public EnvType getEnvType() {
        return envType;
    }


    /**
     * 获取日志显示等级
     * @return 日志等级
     */
    public LogLevel getLogLevelType() {
        // Must be non-null, because init takes its ordinal outside any try block before anything
        // else is set up.
        return LogLevelType;
    }


    /**
     * 获取应用首页信息
     * @return 首页页面信息
     */
    public String getMainPage() {
        return mainPage;
    }


    /**
     * 获取数据源上传地址
     * @return 地址
     */
    public String getUploadURL() {
        // Must be non-empty when init starts the agent for the first time; if it is empty
        // afterwards, init simply does not apply it.
        return uploadUrl;
    }


    /**
     * 获取数据源采集地址
     * @return 地址信息
     */
    public String getUrl() {
        return url;
    }


    /**
     * 设置appkey
     * @param appKey 唯一key
     */
    public void setAppKey(String appKey)  {
        // Only emptiness is checked by init, so a key made of spaces passes that check.
        this.appKey = appKey;
    }

    /**
     *
     * @param type 设置环境类型
     */
    public void setEnvType(EnvType type){
        this.envType = type;
    }

    /**
     * 设置日志显示等级
     * @param type 等级
     */
    public void setLogLevelType(LogLevel type){
        this.LogLevelType = type;
    }

    /**
     * 设置首页
     */
    public void setMainPage(String page){
        this.mainPage = page;
    }

    /**
     * 设置uploadurl
     */
    public void setUploadURL(String value){
        this.uploadUrl = value;

    }

    /**
     * 设置 url
     */
    public void setUrl(String value){
        this.url = value;
    }

    /**
     * 环境类型
     */
    public enum EnvType {
        /**
         * 开发环境
         */
        ENV_DEV,

        /**
         * 测试环境
         */
        ENV_TEST,

        /**
         * 正式环境
         */
        ENV_ONLINE
    }

    /**
     * 日志等级
     */
    public enum LogLevel {
        /**
         * NONE
         */
        NONE(1),

        /**
         * VERBOSE
         */
        VERBOSE(2),

        /**
         * DEBUG
         */
        DEBUG(3),

        /**
         * INFO
         */
        INFO(4),

        /**
         * WARN
         */
        WARN(5),

        /**
         * ERROR
         */
        ERROR(6);

        /**
         * value runs from 1 for NONE to 6 for ERROR, one above the ordinal that init passes to
         * LogUtils; for example WARN has value 5 and ordinal 4.
         */
        private final int value;

        LogLevel(int value) {
            this.value = value;
        }
    }

    /**
     * 推送事件类型
     */
    public enum PushEventType {
        /**
         * 推送收到
         */
        PUSH_RECEIVE,

        /**
         * 推送点击
         */
        PUSH_CLICK
    }

    /**
     * 推送token类型
     */
    public enum pushTokenType {
        /**
         * 华为
         */
        TOKEN_TYPE_HUAWEI,

        /**
         * 小米推送
         */
        TOKEN_TYPE_XIAOMI,

        /**
         * OPPO
         */
        TOKEN_TYPE_OPPO,

        /**
         * VIVO
         */
        TOKEN_TYPE_VIVO,

        /**
         * 魅族
         */
        TOKEN_TYPE_MEIZU,

        /**
         * 极光推送
         */
        TOKEN_TYPE_JPUSH,

        /**
         * 个推
         */
        TOKEN_TYPE_GETUI,

        /**
         * 百度推送
         */
        TOKEN_TYPE_BAIDU,

        /**
         * 阿里云推送
         */
        TOKEN_TYPE_ALIYUN,

        /**
         * 信鸽推送
         */
        TOKEN_TYPE_XINGE}
}
