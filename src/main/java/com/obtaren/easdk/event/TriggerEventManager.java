/*
 * Keeps a set of trigger-event rules that come from a server, stores them in a local database and
 * caches them in memory, then uploads an incoming event when it matches one of them. init loads
 * the stored rows into mEventLists through queryEventList. downloadEventList posts the user id and
 * token to the subscribe endpoint. On code "0" it passes the returned rows to insertEventList on
 * the ThreadUtils thread, which stores them and refreshes the memory list. notifyEvent parses a
 * JSON event, verifyEvent checks it against rows whose activity window is open, and
 * uploadTriggerEvent posts a match to the trigger endpoint. Both requests build their body with
 * getPostData.
 */
package com.obtaren.easdk.event;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.BaseManager;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.db.TableTriggerEventBean;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.rules.RulesManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class TriggerEventManager extends BaseManager {

    private static final String TAG = "TriggerEventManager";

    private static final String EVENT_URL = "/push/sdk/event/";

    private static final String SUB_EVENT_PATH = "subscribe";

    private static final String UPLOAD_EVENT_PATH = "trigger";

    /**
     * Holds rows whose event JSON has been parsed into an EventRuleBean. Only queryEventList
     * writes it, by clearing and then refilling it, and verifyEvent reads it.
     */
    private ArrayList<TableTriggerEventBean> mEventLists = new ArrayList<>();

    public void init() {
        // Until this or insertEventList fills mEventLists, verifyEvent loops over an empty list
        // and notifyEvent never uploads anything.
        queryEventList(DaoManager.getInstance().queryTriggerEventLists());
    }

    public void notifyEvent(String event) {
        EventBean eventBean = JSON.parseObject(event, EventBean.class);
        // verifyEvent stops at the first matching rule, so an event is uploaded once even when
        // several rules match it.
        if (verifyEvent(eventBean)) {
            LogUtils.i(TAG, "trigger event match，start upload event = " + event);
            uploadTriggerEvent(eventBean);
        }
    }

    /**
     * Only the stored rows are removed; mEventLists keeps its rules, so matching goes on until
     * queryEventList next replaces it.
     */
    public void clearEventList() {
        DaoManager.getInstance().deleteTriggerEventLists();
    }

    /**
     * Returns null only when there is no Context or serialization throws. An empty user id or
     * token is logged but still sent. A null eventBean leaves events unset, which is the body
     * downloadEventList uses to ask for the subscription list.
     */
    private String getPostData(EventBean eventBean) {
        TriggerEventRequestBean requestBean = new TriggerEventRequestBean();
        String token = LoginManager.getToken();
        Context context = ContextManager.getContext();
        if (null == context) {
            return null;
        }
        String userID = PreferencesUtils.getString(context, "xwho", "");
        LogUtils.d(TAG, "userID = " + userID + "; token present = " + (token != null && !token.isEmpty()));
        if (userID == null || userID.isEmpty() || token == null || token.isEmpty()) {
            LogUtils.e(TAG, "userID or token is empty");
        }
        requestBean.setNewUser(DaoManager.getInstance().getUserState());
        requestBean.setToken(token);
        requestBean.setUserId(userID);
        if (null != eventBean) {
            List<EventBean> list = new ArrayList<>();
            list.add(eventBean);
            requestBean.setEvents(list);
        }
        requestBean.setUserId(userID);
        try {
            return JSON.toJSONString(requestBean);
        } catch (Throwable t) {
            LogUtils.e(TAG, "Trigger getPostData:", t);
        }
        return null;
    }

    public void downloadEventList() {
        // getPostData is called with null because this request carries only user id, token and
        // user state, not an event.
        String postData = getPostData(null);
        if (postData != null && !postData.isEmpty()) {
            LogUtils.i(TAG, "downloadEventList POST DATA = " + postData);
            NetworkCommUtils.httpPostRequest(
                    ConfigManager.getsInstance().getHttpUrl() + EVENT_URL + SUB_EVENT_PATH, postData,
                    new NetworkCommUtils.httpRequestListener() {
                        @Override
                        public void onFailure(int errCode, String errorDetail) {
                            LogUtils.e(TAG, EVENT_URL + SUB_EVENT_PATH + " errorCode = " + errCode
                                    + "; errorMessage = " + errorDetail);
                            // Retry with a randomized delay, at most 3 times
                            setTryCount(getTryCount() + 1);
                            // The counter comes from BaseManager and is read again on every call.
                            // Because the check follows the increment, failures 1 to 3 each
                            // schedule a retry and the 4th returns without one.
                            if (getTryCount() > 3) return;
                            // The delay is derived from the attempt number by
                            // NetworkCommUtils.getTryCount and then randomized by
                            // CommonUtils.getRandom, so repeated failures do not retry at fixed
                            // moments.
                            ThreadUtils.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    downloadEventList();
                                }
                            }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
                        }

                        @Override
                        public void onSuccess(String successDetail) {
                            LogUtils.i(TAG, EVENT_URL + SUB_EVENT_PATH + " message = " + successDetail);
                            try {
                                TriggerEventResponseBean responseBean = JSON.parseObject(successDetail, TriggerEventResponseBean.class);
                                // A response without a code throws here and is caught below, so it
                                // is only logged and nothing is stored.
                                if (responseBean.getCode().equals("0")) {
                                    final List<TableTriggerEventBean> listEvent = responseBean.getData();
                                    // The database write and the mEventLists refresh run on the
                                    // ThreadUtils thread instead of inside the network callback.
                                    ThreadUtils.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            insertEventList(listEvent);
                                        }
                                    });
                                } else {
                                    LogUtils.e(TAG, "errorCode = " + responseBean.getCode() +
                                            "; errorMessage = " + responseBean.getMessage());
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "register:", e);
                            }
                        }
                    });
        } else {
            LogUtils.e(TAG, "userID or token is empty");
        }
    }

    /**
     * Sends one event once. A failure is only logged and never retried, so that event is lost.
     */
    private void uploadTriggerEvent(final EventBean eventBean) {
        LogUtils.i(TAG, "uploadTriggerEvent start");
        String postEvents = getPostData(eventBean);
        if (postEvents != null && !postEvents.isEmpty()) {
            LogUtils.i(TAG, "postEvents = " + postEvents);
            NetworkCommUtils.httpPostRequest(ConfigManager.getsInstance().getHttpUrl() + EVENT_URL + UPLOAD_EVENT_PATH,
                    postEvents,
                    new NetworkCommUtils.httpRequestListener() {
                        @Override
                        public void onFailure(int errCode, String errorDetail) {
                            LogUtils.e(TAG, EVENT_URL + UPLOAD_EVENT_PATH + " errorCode = " + errCode
                                    + "; errorMessage = " + errorDetail);
                        }

                        @Override
                        public void onSuccess(String successDetail) {
                            LogUtils.i(TAG, EVENT_URL + UPLOAD_EVENT_PATH + " message = " + successDetail);
                        }
                    });
        } else {
            LogUtils.e(TAG, "upload event is null");
        }
    }

    /**
     * Skips every change outside the main process. A null or empty list from the server means no
     * rules, so the stored rows are deleted, but mEventLists keeps its old contents in that
     * branch.
     */
    private void insertEventList(List<TableTriggerEventBean> listEvent) {
        Context context = ContextManager.getContext();
        if (null == context) {
            return;
        }
        if (!CommonUtils.isMainProcess(context)) {
            LogUtils.d(TAG, "process is not Main, not download trigger event list");
            return;
        }
        if (null == listEvent || listEvent.size() == 0) {
            LogUtils.d(TAG, "clean all rules");
            DaoManager.getInstance().deleteTriggerEventLists();
            return;
        }
        DaoManager.getInstance().insertTriggerEventLists(listEvent);
        // Reading back from the database instead of using listEvent directly makes the memory list
        // match every stored row.
        queryEventList(DaoManager.getInstance().queryTriggerEventLists());
    }

    /**
     * A null or empty input returns before clear, so mEventLists keeps its previous rules. A row
     * whose JSON has no xwhat gets no EventRuleBean and is later skipped by verifyEvent.
     */
    private void queryEventList(List<TableTriggerEventBean> triggerEvent) {
        LogUtils.i(TAG, "start query event from db");
        if (null == triggerEvent || triggerEvent.size() == 0) {
            return;
        }
        for (TableTriggerEventBean triggerEventBean : triggerEvent) {
            LogUtils.i(TAG, "TriggerEvent = " + triggerEventBean.getId());
            EventRuleBean bean = JSON.parseObject(triggerEventBean.getEvent(), EventRuleBean.class);
            if (null != bean && null != bean.getXwhat()) {
                triggerEventBean.setEventBean(bean);
            }
        }
        mEventLists.clear();
        mEventLists.addAll(triggerEvent);
        LogUtils.i(TAG, "queryRules end, list size:" + mEventLists.size());
    }

    private boolean verifyEvent(EventBean eventBean) {
        for (TableTriggerEventBean eventItem : mEventLists) {
            if (null == eventItem) {
                continue;
            }
            LogUtils.i(TAG, "start trigger event match");
            // Rows outside their start and end window are skipped before any rule matching.
            // checkActivityTime comes from BaseManager.
            if (!checkActivityTime(eventItem.getStartTime(), eventItem.getEndTime())) {
                continue;
            }
            EventRuleBean eventRuleBean = eventItem.getEventBean();
            if (null != eventRuleBean && RulesManager.matchEvent(eventBean, eventRuleBean)) {
                return true;
            }
        }
        return false;
    }

}
