/*
 * Logs the SDK in by POSTing the app key and stored user ID to the login path. It saves the
 * returned token and daily dialog limit to shared preferences. Success reports to the listener
 * whether the activity data needs reloading. init must run first, since it sets the app key and
 * listener that register and its callbacks use. Transport failures notify the listener and retry
 * with delay up to three times.
 */
package com.obtaren.easdk.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.BaseManager;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 管理 login 相关信息
 */
public class LoginManager extends BaseManager {
    /**
     * Callback for login results. success receives the outcome of checkUpdateTime. failed can be
     * called more than once, once per failed attempt.
     */
    public interface LoginListener {
        void success(boolean isUpdated);

        void failed();
    }

    /**
     * Appended to ConfigManager's HTTP base URL.
     */
    public static final String LOGIN_URL = "/push/sdk/login";

    private String mAppKey;
    private LoginListener mListener;
    private final static String TAG = "LoginManager";

    /**
     * Preferences key for the login token that the other managers send with their requests.
     */
    private final static String EA_LOGIN_TOKEN = "ea_login_token";
    private final static String EA_LAST_QUERY_TIME = "ea_last_query_time"; // yyyy:MM:dd
    private final static String EA_PROJECT_UPDATE_TIME = "ea_update_time";
    /**
     * Preferences key for the daily dialog maximum count taken from the login rule.
     */
    private final static String EA_DAY_MAX_COUNT_DIALOG = "ea_max_count";

    /**
     * 检查活动是否更新，如果更新，重新查询
     * 1. 当天第一次调用
     * 2. 活动更新
     *
     * @param currentUpdateTime String
     * @return isNew boolean true 活动更新， false 活动未更新
     */
    private boolean checkUpdateTime(String currentUpdateTime) {
        // Without a context it reports no update and persists nothing.
        Context context = ContextManager.getContext();
        if (null == context) {
            return false;
        }
        boolean isNew = false;
        // The day string uses the device's default time zone, unlike the GMT+8 day used for push
        // records.
        String currentDay = new SimpleDateFormat("yyyy:MM:dd").format(new Date(System.currentTimeMillis()));
        String spUpdateTime = PreferencesUtils.getString(context, EA_PROJECT_UPDATE_TIME, "");

        String spLastQueryTime = PreferencesUtils.getString(ContextManager.getContext(), EA_LAST_QUERY_TIME, "");

        // If the last query day is yesterday and the update time is unchanged, the result is true
        // because it is the first query today. A second call later the same day with the same
        // update time returns false. Both stored values are refreshed whenever the result is true.
        if (!spLastQueryTime.equals(currentDay) || !currentUpdateTime.equals(spUpdateTime)) {
            PreferencesUtils.putString(context, EA_PROJECT_UPDATE_TIME, currentUpdateTime);
            PreferencesUtils.putString(context, EA_LAST_QUERY_TIME, currentDay);
            isNew = true;
        }
        return isNew;
    }

    /**
     * Returns "" when there is no context. An empty stored token is logged but still returned.
     */
    public static String getToken() {
        Context context = ContextManager.getContext();
        if (null == context) {
            return "";
        }
        String token = PreferencesUtils.getString(context, EA_LOGIN_TOKEN, "");
        if (null == token || token.isEmpty()) {
            LogUtils.e(TAG, "token is null");
        }
        return token;
    }

    /**
     * Defaults to 0 when there is no context or nothing has been stored yet.
     */
    public static int getImpDialogMaxCount() {
        Context context = ContextManager.getContext();
        if (null == context) {
            return 0;
        }
        return PreferencesUtils.getInt(context, EA_DAY_MAX_COUNT_DIALOG, 0);
    }

    /**
     * Uses "" as the user ID when there is no context. Returns null if building or serializing the
     * bean throws.
     */
    private String getLoginPostData() {
        String postData = null;
        try {
            LoginRequestBean requestBean = new LoginRequestBean();
            requestBean.setAppKey(mAppKey);
            Context context = ContextManager.getContext();
            String userID = "";
            if (null != context) {
                userID = PreferencesUtils.getString(context, "xwho", "");
            }
            LogUtils.d(TAG, "userID = " + userID);
            requestBean.setUserId(userID);
            postData = JSON.toJSONString(requestBean);
            LogUtils.i(TAG, "register POST DATA = " + postData);

        } catch (Throwable t) {
            LogUtils.e(TAG, "getLoginPostData:", t);
        }
        return postData;
    }

    /**
     * Registration runs only in the main process, so other processes neither log in nor retry.
     */
    private void register() {
        final Context context = ContextManager.getContext();
        if (null == context) {
            return;
        }

        if (!CommonUtils.isMainProcess(context)) {
            LogUtils.d(TAG, "process is not Main, not register list");
            return;
        }
        String tempUrl = ConfigManager.getsInstance().getHttpUrl() + LOGIN_URL;
        LogUtils.i(TAG, "URL = " + tempUrl);
        NetworkCommUtils.httpPostRequest(tempUrl, getLoginPostData(), new NetworkCommUtils.httpRequestListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i(TAG, LOGIN_URL + " response = " + message);
                try {
                    LoginResponseBean responseBean = JSON.parseObject(message, LoginResponseBean.class);
                    // On code "0" the token and max count are stored before the listener is told
                    // whether activity data changed.
                    if (responseBean.getCode().equals("0")) {
                        String token = responseBean.getToken();
                        PreferencesUtils.putString(context, EA_LOGIN_TOKEN, token);

                        int maxCount = responseBean.getRule().getDayDialogMaxCount();
                        LogUtils.i(TAG, "maxCount:" + maxCount);
                        PreferencesUtils.putInt(context, EA_DAY_MAX_COUNT_DIALOG, maxCount);

                        String updateTime = responseBean.getRule().getActivityUpdateTime();
                        LogUtils.i(TAG, "updateTime:" + updateTime);

                        mListener.success(checkUpdateTime(updateTime));
                    } else {
                        LogUtils.e(TAG, "errorCode = " + responseBean.getCode() + "; errorMessage = " + responseBean.getMessage());
                        mListener.failed();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "register:", e);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, LOGIN_URL + " onFailue:" + message);
                // The listener is told of each failure before the retry is scheduled.
                mListener.failed();
                retryRegister();
            }
        });
    }

    /**
     * Must be called before anything relies on mListener, because the callbacks use it without a
     * null check.
     */
    public void init(String appKey, LoginListener loginCallback) {
        mAppKey = appKey;
        mListener = loginCallback;
        register();
    }


    /**
     * 重试注册
     */
    private void retryRegister() {
        // The count is bumped before the check. Starting from 0, three delayed re-registrations
        // happen, and the fourth failure stops further retries.
        setTryCount(getTryCount() + 1);
        if (getTryCount() > 3) {
            return;
        }
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                register();
            }
        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
    }
}
