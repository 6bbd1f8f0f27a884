/*
 * Reports this device's push token, user alias changes and WeChat identifiers to the SDK backend
 * by building a request bean, serializing it with fastjson and POSTing it to a path on the
 * configured HTTP base URL. Every response is parsed as a base response whose code "0" means
 * success. Any other code, or a transport failure, schedules a delayed retry through the try
 * counter inherited from BaseManager. All three upload kinds share that one counter. Successful
 * token uploads are remembered in shared preferences for the current day, so repeating the same
 * user, key and value that day is skipped.
 */
package com.obtaren.easdk.event;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.easdk.BaseManager;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.bean.BaseHttpResponseBean;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class UploadPushManager extends BaseManager {
    /**
     * Endpoint paths, each appended to ConfigManager's HTTP base URL to form the request URL.
     */
    private static final String PUSH_URL = "/push/sdk/token";
    private static final String ALIAS_URL = "/push/sdk/alias";
    private static final String WECHAT_URL = "/push/wechat/user/profile";
    private static final String TAG = "UploadPushManager";
    /**
     * Preferences key whose value is a JSON array of {user, key, value, time} records;
     * updatePushRecord keeps it limited to the current day.
     */
    private static final String KEY_UPLOAD_PUSH_RECORD = "upload_push_record";

    /**
     * Returns true only when a stored record has the same user, key and value and its time falls
     * on today's GMT+8 date. An empty store, no match or any parse error returns false, so the
     * upload goes ahead.
     */
    private boolean isIgnore(Context context, String userID, String key, String value) {
        try {
            String pushRecord = PreferencesUtils.getString(context, KEY_UPLOAD_PUSH_RECORD, "");
            if (TextUtils.isEmpty(pushRecord)) {
                return false;
            }
            JSONArray records = JSON.parseArray(pushRecord);
            for (int i = 0; i < records.size(); i++) {
                JSONObject record = records.getJSONObject(i);
                // Compares days, not timestamps: a record saved at 23:50 GMT+8 no longer matches
                // at 00:10 the next GMT+8 day, so the token is sent again.
                if (TextUtils.equals(userID, record.getString("user"))
                        && TextUtils.equals(record.getString("key"), key)
                        && TextUtils.equals(record.getString("value"), value)
                        && TextUtils.equals(getDay(record.getLong("time")), getDay(System.currentTimeMillis()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isIgnore:", e);
            return false;
        }
        return false;
    }

    /**
     * Formats a millisecond timestamp as a yyyy-MM-dd string. A fresh formatter is built on every
     * call.
     */
    private String getDay(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The zone is fixed at GMT+08:00, so the day boundary is the same whatever zone the device
        // is set to.
        TimeZone beijingZone = TimeZone.getTimeZone("GMT+08:00");
        formatter.setTimeZone(beijingZone);
        return formatter.format(new Date(timestamp));
    }

    /**
     * Each retry method bumps the shared count before checking it. Starting from 0, counts 1, 2
     * and 3 schedule a retry and count 4 stops, so there are at most three retries while the count
     * is not reset.
     */
    private void retryUploadWeChat(final String unionId, final String appId, final String openId) {
        setTryCount(getTryCount() + 1);
        LogUtils.i(TAG, "retry count = " + getTryCount());
        if (getTryCount() > 3) {
            return;
        }
        // The delay comes from the current count through NetworkCommUtils.getTryCount and
        // CommonUtils.getRandom. The retry then reruns the whole upload, including its context
        // checks.
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadWeChatId(unionId, appId, openId);
            }
        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
    }

    /**
     * Same counting and delay scheme as retryUploadWeChat, but it reruns uploadPush, which repeats
     * the same-day duplicate check.
     */
    private void retryUploadToken(final String key, final String value) {
        setTryCount(getTryCount() + 1);
        LogUtils.i(TAG, "retry count = " + getTryCount());
        if (getTryCount() > 3) {
            return;
        }
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadPush(key, value);
            }
        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
    }

    /**
     * Same scheme again for alias changes. Unlike the other two retries, it writes no log line.
     */
    private void retryUploadAlias(final String oldUserId, final String newUserId) {
        setTryCount(getTryCount() + 1);
        if (getTryCount() > 3) {
            return;
        }
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                pushAlias(oldUserId, newUserId);
            }
        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
    }

    /**
     * Called only after a token upload succeeds. It loads the stored array, or starts a new one
     * when nothing is stored. It drops records not from today and appends the new one with the
     * current time.
     */
    private void updatePushRecord(Context context, String userID, String key, String value) {
        try {
            String pushRecord = PreferencesUtils.getString(context, KEY_UPLOAD_PUSH_RECORD, "");
            JSONArray records = TextUtils.isEmpty(pushRecord) ? new JSONArray() : JSON.parseArray(pushRecord);
            // Walks backwards so that removing index i does not shift entries that are still to be
            // checked.
            for (int i = records.size() - 1; i >= 0; i--) {
                JSONObject record = records.getJSONObject(i);
                if (!TextUtils.equals(getDay(record.getLong("time")), getDay(System.currentTimeMillis()))) {
                    records.remove(i);
                }
            }
            JSONObject record = new JSONObject();
            record.put("user", userID);
            record.put("key", key);
            record.put("value", value);
            record.put("time", System.currentTimeMillis());
            records.add(record);
            PreferencesUtils.putString(context, KEY_UPLOAD_PUSH_RECORD, records.toJSONString());
        } catch (Exception e) {
            LogUtils.e(TAG, "updatePushRecord:", e);
        }
    }

    /**
     * Sends the old and new user IDs together with the login token and the push token held by
     * ConfigManager. It does nothing when no context is available.
     */
    public void pushAlias(final String oldUserId, final String newUserId) {
        if (ContextManager.getContext() == null) {
            return;
        }
        UserAliasRequestBean bean = new UserAliasRequestBean();
        bean.setToken(LoginManager.getToken());
        bean.setUserId(oldUserId);
        bean.setNewUserId(newUserId);
        bean.setPush(ConfigManager.getsInstance().getPushToken());
        String url = ConfigManager.getsInstance().getHttpUrl() + ALIAS_URL;
        String body = null;
        try {
            body = JSON.toJSONString(bean);
            LogUtils.i(TAG, "pushAlias json = " + body + "；" + " url = " + url);
        } catch (Throwable t) {
            LogUtils.e(TAG, "pushAlias:", t);
        }

        NetworkCommUtils.httpPostRequest(ConfigManager.getsInstance().getHttpUrl() + ALIAS_URL, body, new NetworkCommUtils.httpRequestListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i(TAG, ALIAS_URL + " message = " + message);
                try {
                    BaseHttpResponseBean res = JSON.parseObject(message, BaseHttpResponseBean.class);
                    // A non-"0" code triggers a retry. A "0" code finishes with nothing stored
                    // locally.
                    if (!res.getCode().equals("0")) {
                        retryUploadAlias(oldUserId, newUserId);
                    }
                    return;
                } catch (Exception e) {
                    LogUtils.e(TAG, "pushAlias:", e);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, ALIAS_URL + " code = " + code + "; message = " + message);
                retryUploadAlias(oldUserId, newUserId);
            }
        });
    }

    /**
     * Uploads one push token entry, keyed by pushKey, for the user stored under "xwho". The
     * same-day record store decides whether it needs sending at all.
     */
    public void uploadPush(final String pushKey, final String pushValue) {
        final Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        // The token is saved to ConfigManager before the duplicate check, so the latest value is
        // kept even when the upload is skipped.
        ConfigManager.getsInstance().setPushTokenItem(pushKey, pushValue);
        final String userID = PreferencesUtils.getString(context, "xwho", "");
        // An empty user ID is only logged. The upload goes on with "" as the user.
        if (TextUtils.isEmpty(userID)) {
            LogUtils.e(TAG, "userID is empty");
        }
        if (isIgnore(context, userID, pushKey, pushValue)) {
            LogUtils.i(TAG, "upload push ignored");
            return;
        }
        PushMessageRequestBean bean = new PushMessageRequestBean();
        bean.setToken(LoginManager.getToken());
        bean.setUserId(userID);
        Map<String, String> pushInfo = new HashMap<String, String>();
        Map<String, Map<String, String>> params = new HashMap<String, Map<String, String>>();
        pushInfo.put(pushKey, pushValue);
        params.put("push", pushInfo);
        // The bean carries the single-entry map {pushKey: pushValue} as its push field.
        bean.setPush(pushInfo);
        String url = ConfigManager.getsInstance().getHttpUrl() + PUSH_URL;
        String body = null;
        try {
            body = JSON.toJSONString(bean);
            LogUtils.i(TAG, "uploadPush json = " + body + "；" + " url = " + url);
        } catch (Throwable t) {
            LogUtils.e(TAG, "uploadPush:", t);
        }

        NetworkCommUtils.httpPostRequest(url, body, new NetworkCommUtils.httpRequestListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i(TAG, PUSH_URL + " message = " + message);
                try {
                    BaseHttpResponseBean res = JSON.parseObject(message, BaseHttpResponseBean.class);
                    // Only a "0" code records the upload. Recording it is what makes later
                    // identical calls on the same day be ignored.
                    if (!res.getCode().equals("0")) {
                        retryUploadToken(pushKey, pushValue);
                    } else {
                        updatePushRecord(context, userID, pushKey, pushValue);
                    }
                    return;
                } catch (Exception e) {
                    LogUtils.e(TAG, "uploadPush:", e);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, PUSH_URL + " code = " + code + "; message = " + message);
                // Transport failures retry with the same key and value.
                retryUploadToken(pushKey, pushValue);
            }
        });
    }

    /**
     * Links WeChat unionId, appId and openId to the stored user. It is not deduplicated, so each
     * call sends a request.
     */
    public void uploadWeChatId(final String unionId, final String appId, final String openId) {
        final Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        String userID = PreferencesUtils.getString(context, "xwho", "");
        // Unlike uploadPush, an empty user ID aborts this upload. A retry re-reads the ID when it
        // runs.
        if (TextUtils.isEmpty(userID)) {
            LogUtils.e(TAG, "uploadWeChatId userID is empty");
            return;
        }
        final WeChatBean bean = new WeChatBean();
        bean.setToken(LoginManager.getToken());
        // A null or empty unionId is sent as "".
        if (!TextUtils.isEmpty(unionId)) {
            bean.setUnionId(unionId);
        } else {
            bean.setUnionId("");
        }
        bean.setAppId(appId);
        bean.setOpenId(openId);
        bean.setXwho(userID);
        String url = ConfigManager.getsInstance().getHttpUrl() + WECHAT_URL;
        String body = null;
        try {
            body = JSON.toJSONString(bean);
            LogUtils.i(TAG, "uploadWeChatId json = " + body + "；" + " url = " + url);
        } catch (Throwable t) {
            LogUtils.e(TAG, "uploadWeChatId:", t);
        }

        NetworkCommUtils.httpPostRequest(url, body, new NetworkCommUtils.httpRequestListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i(TAG, WECHAT_URL + " message = " + message);
                try {
                    BaseHttpResponseBean res = JSON.parseObject(message, BaseHttpResponseBean.class);
                    // Only a non-"0" code retries. Success needs no local bookkeeping.
                    if (!res.getCode().equals("0")) {
                        retryUploadWeChat(unionId, appId, openId);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "uploadWeChatId:", e);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, WECHAT_URL + " code = " + code + "; message = " + message);
                // Network failures retry with the same three identifiers.
                retryUploadWeChat(unionId, appId, openId);
            }
        });
    }
}
