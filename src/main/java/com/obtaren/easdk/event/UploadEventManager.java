/*
 * Records analytics events in a local table and posts them in batches to the in-app callback
 * endpoint, retrying failed posts. track merges the preMap common properties into the caller's
 * map, saves an EventBean as a TableUploadEventBean row with a unique time-based id, and starts a
 * batch unless uploadState shows one is running. startUploadEvent reads every stored row and wraps
 * them with the token and user id, and uploadEvent posts them. On success deleteCacheEvent removes
 * exactly that batch's rows and clears uploadState; on failure the batch is rebuilt after a delay.
 * eventCache holds events from trackCache until flushTrackCache passes them to track.
 */
package com.obtaren.easdk.event;

import android.text.TextUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.db.TableUploadEventBean;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadEventManager {

    private static final String TAG = "UploadEventManager";

    private static final String REPORT_EVENT_URL = "/push/sdk/in_app/callback";

    /**
     * Default device properties merged into every tracked event. setContext replaces them
     * entirely, and startUploadEvent overwrites $app_version with the installed version name.
     */
    private Map<String, Object> preMap = new HashMap<String, Object>();
    /**
     * The rows of the batch in flight. deleteCacheEvent deletes only these, so events saved after
     * the batch was read stay in the table for the next batch.
     */
    private List<TableUploadEventBean> uploadEventList = new ArrayList<>();
    private String appID;
    private int tryCount = 0;

    private Map<String, Map<String, Object>> eventCache;
    /**
     * Subtracted from the device clock to form xwhen; with 0 the device time is used as it is.
     */
    private long calibrationTime = 0;

    private long lastEventId = 0;

    /**
     * True from the moment a batch is read until it is deleted, its retries run out, or the table
     * turns out empty.
     */
    private boolean uploadState;

    private static UploadEventManager sInstance;

    private UploadEventManager() {
        eventCache = new HashMap<>();
        uploadState = false;
        preMap.put("$platform", "android");
        preMap.put("$app_version", "1.0");
        String phoneBrand = Build.BRAND;
        preMap.put("$manufacturer", phoneBrand);
        preMap.put("$brand", phoneBrand);
        preMap.put("$model", Build.MODEL);
        preMap.put("$os", "Android");
        preMap.put("$os_version", "Android");
        preMap.put("$lib_version", "2.2.6");
        preMap.put("$lib", "Android");
        preMap.put("$is_login", false);
    }

    /**
     * Lazily created singleton; the lock is taken only while the instance is still null.
     */
    public static UploadEventManager getInstance() {
        if (null == sInstance) {
            synchronized (UploadEventManager.class) {
                if (null == sInstance) {
                    sInstance = new UploadEventManager();
                }
            }
        }
        return sInstance;
    }

    public void setCalibrationTime(long deviceTime) {
        calibrationTime = deviceTime;
    }

    /**
     * The constructor defaults are dropped unless contextInfo contains them again.
     */
    public void setContext(String appID, Map<String, Object> contextInfo) {
        preMap.clear();
        preMap.putAll(contextInfo);
        LogUtils.d(TAG, "appID = " + appID);
        this.appID = appID;
    }

    public void trackCache(String eventID, Map<String, Object> contextInfo) {
        // Keyed by event id, so a second call with the same id replaces the earlier map.
        eventCache.put(eventID, contextInfo);
    }

    /**
     * Entries stay in eventCache after they are tracked, so each call tracks every cached event
     * again.
     */
    public void flushTrackCache() {
        Set<String> keys = eventCache.keySet();
        for (String eventID : keys) {
            track(eventID, eventCache.get(eventID));
        }
    }

    public void track(String eventID, Map<String, Object> contextInfo) {
        Context context = ContextManager.getContext();
        if (null == context) {
            return;
        }
        String userID = PreferencesUtils.getString(context, "xwho", "");
        LogUtils.d(TAG, "userID = " + userID);
        // Without a user id the event is dropped, not saved for later.
        if (TextUtils.isEmpty(userID)) {
            LogUtils.e(TAG, "userID is empty");
            return;
        }
        // preMap values overwrite caller keys of the same name, and the caller's own map object is
        // changed.
        contextInfo.putAll(preMap);
        contextInfo.put("$lib_version", "2.2.6");
        EventBean eventBean = new EventBean();
        eventBean.setXwhat(eventID);
        eventBean.setAppid(appID);
        eventBean.setXwho(userID);
        eventBean.setXcontext(contextInfo);
        // Example: with the clock at 1000500 and calibrationTime 500, xwhen is "1000000".
        eventBean.setXwhen(String.valueOf(System.currentTimeMillis() - calibrationTime));
        try {
            TableUploadEventBean tableUploadEventBean = new TableUploadEventBean();
            // The row id is the current time in milliseconds, bumped past the last id so two
            // events saved in the same millisecond still get distinct ids.
            tableUploadEventBean.setId(String.valueOf(nextEventId()));
            tableUploadEventBean.setEvent(JSON.toJSONString(eventBean));
            tableUploadEventBean.save();
        } catch (Throwable t) {
            LogUtils.e(TAG, "insertUploadEventLists", t);
        }
        // While a batch is in flight the new row just waits in the table and is sent by a later
        // batch.
        if (!uploadState) {
            startUploadEvent();
        }
    }

    /** Drops the batch whose delayed retry a released thread pool will not run. */
    public void release() {
        uploadState = false;
    }

    /**
     * Synchronized so concurrent callers never share an id. Example: with lastEventId 5000 and the
     * clock at 5000 it returns 5001; with the clock at 6000 it returns 6000.
     */
    private synchronized long nextEventId() {
        lastEventId = Math.max(System.currentTimeMillis(), lastEventId + 1);
        return lastEventId;
    }

    private void startUploadEvent() {
        uploadState = true;
        // Clearing before the reload makes a retry resend every stored row, including any saved
        // since the failed attempt.
        uploadEventList.clear();
        // Load all cached events from the database
        uploadEventList.addAll(SQLite.select().from(TableUploadEventBean.class).queryList());
        if (uploadEventList.size() <= 0) {
            uploadState = false;
            return;
        }
        Context context = ContextManager.getContext();
        if (null == context) {
            uploadState = false;
            return;
        }
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, the previous $app_version value stays.
            preMap.put("$app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TriggerEventRequestBean bean = new TriggerEventRequestBean();
        bean.setToken(LoginManager.getToken());
        String userID = PreferencesUtils.getString(context, "xwho", "");
        LogUtils.d(TAG, "userID = " + userID);
        // An empty user id is logged, but the batch is still sent.
        if (TextUtils.isEmpty(userID)) {
            LogUtils.e(TAG, "userID is empty");
        }
        bean.setUserId(userID);
        List<EventBean> eventBeans = new ArrayList<>();
        for (TableUploadEventBean uploadEventBean : uploadEventList) {
            EventBean eventBean = JSON.parseObject(uploadEventBean.getEvent(), EventBean.class);
            eventBeans.add(eventBean);
        }
        bean.setEvents(eventBeans);

        try {
            String json = JSON.toJSONString(bean);
            uploadEvent(json);
        } catch (Throwable t) {
            LogUtils.e(TAG, "startUploadEvent:", t);
        }
    }

    private void uploadEvent(String json) {
        LogUtils.i(TAG, "event = " + json);
        NetworkCommUtils.httpPostRequest(
                ConfigManager.getsInstance().getHttpUrl() + REPORT_EVENT_URL, json,
                new NetworkCommUtils.httpRequestListener() {
                    @Override
                    public void onFailure(int errCode, String errorDetail) {
                        LogUtils.i(TAG,  REPORT_EVENT_URL + " message = " + errorDetail);
                        // uploadState stays set during the retry delay, so a track call cannot
                        // start an overlapping batch; it is cleared only when retrying stops.
                        // Retry with a randomized delay, at most 3 times
                        tryCount += 1;
                        // Failures 1 to 3 each schedule a rebuilt batch; the 4th clears
                        // uploadState and stops.
                        if (tryCount > 3) {
                            uploadState = false;
                            return;
                        }
                        ThreadUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startUploadEvent();
                            }
                        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(tryCount)));
                    }

                    @Override
                    public void onSuccess(String successDetail) {
                        LogUtils.i(TAG,  REPORT_EVENT_URL + " message = " + successDetail);
                        deleteCacheEvent();
                    }
                });
    }

    private void deleteCacheEvent() {
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the ThreadUtils thread. uploadState is cleared only after the deletes,
                // so no new batch can reread rows that are still being removed.
                for (TableUploadEventBean item : uploadEventList) {
                    LogUtils.i(TAG, "item id = " + item.getId());
                    DaoManager.getInstance().deleteUploadEventItem(item);
                }
                uploadState = false;
            }
        });

    }

}
