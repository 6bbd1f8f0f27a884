/*
 * Protected helpers shared by the SDK's managers. They parse "yyyy-MM-dd HH:mm:ss" strings into
 * epoch milliseconds, test whether the current time falls inside a begin-end window, prefetch
 * images through Picasso, and build the JSON request body from user ID, token and new-user state.
 * Parse failures and other errors are caught and turned into fallback results (false, 0, null or
 * an empty string). A retry counter is also kept here for callers to read and set.
 */
package com.obtaren.easdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.dialog.DialogRequestBean;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 该类主要实现一些基本的公用方法
 */
public class BaseManager {
    private static final String TAG="BaseManager";
    /**
     * 重试次数
     */
    private int tryCount = 0;

    /**
     * 根据服务端配置的“起-止”时间判断当前事件（或活动）是否在配置的有效期内
     * @param beginTime 起
     * @param endTime 止
     * @return boolean
     */
    protected boolean checkActivityTime(String beginTime, String endTime){
        boolean status = false;
        LogUtils.i(TAG, "checkActivityTime start");
        Calendar calendar = Calendar.getInstance();
        // A missing or empty bound makes the window invalid, so the result is false and nothing is
        // parsed.
        if (beginTime == null || beginTime.isEmpty() || endTime == null || endTime.isEmpty()){
            return status;
        }

        long end;
        try {
            // Both bounds are parsed in the device's default time zone, and both ends of the
            // window are inclusive. An unparseable bound jumps to the catch, so the result stays
            // false.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime));
            end = calendar.getTimeInMillis();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginTime));
            long begin = calendar.getTimeInMillis();
            if (System.currentTimeMillis() >= begin && System.currentTimeMillis() <= end){
                status = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (status) {
            LogUtils.i(TAG, "checkActivityTime end, state = true");
        }
        return status;
    }

    /**
     * 通过网络预下载指定图片
     * @param url 指定图所在的网络地址
     */
    protected void downloadPicture(String url){
        try {
            Context context = ContextManager.getContext();
            if(context == null){
                return;
            }
            // fetch downloads into Picasso's cache without a target view, so a later load of the
            // same URL can be served from the cache. The empty onError ignores download failures.
            Picasso.get()
                    .load(url)
                    .fetch(new Callback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, "pre download bitmap end");
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }catch (Exception e) {
            LogUtils.e(TAG, "Picasso.download", e);
        }
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转换成毫秒时间
     * @param time 待转时间
     * @return 时间，无法转换时为0
     */
    protected long getLongCurrentTime(String time){
        // 0 is returned for null, empty or unparseable input; parsing uses the default time zone.
        long returnTime = 0;
        Calendar calendar = Calendar.getInstance();
        if (time == null || time.isEmpty()){
            return returnTime;
        }

        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            returnTime = calendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnTime;
    }

    /**
     * 将userID和Token封装成JSON字符串
     * @return 封装的数据
     */
    protected String getPostData() {
        String postData = null;
        try {
            DialogRequestBean dialogRequestBean = new DialogRequestBean();
            String token = LoginManager.getToken();
            Context context = ContextManager.getContext();
            // Without a stored context the result is an empty string, while an exception thrown
            // further down leaves it null.
            if(context == null){
                return "";
            }
            String userID = PreferencesUtils.getString(context, "xwho", "");
            // The token is printed only when it is null or empty; otherwise "***" is logged in its
            // place.
            LogUtils.d(TAG, "userID = " + userID + "; token = " + ((token == null || token.isEmpty()) ? token : "***"));
            // Missing values are only logged; the body is still built and returned with them.
            if(userID == null || userID.isEmpty() || token == null || token.isEmpty()){
                LogUtils.e(TAG, "userID or token is empty");
            }

            dialogRequestBean.setNewUser(DaoManager.getInstance().getUserState());
            dialogRequestBean.setToken(token);
            dialogRequestBean.setUserId(userID);
            postData = JSON.toJSONString(dialogRequestBean);
        } catch (Throwable e) {
            LogUtils.e(TAG, "Base getPostData:", e);
        }
        return postData;
    }

    /**
     * Retry counter that starts at 0; no method in this class changes it except the setter.
     */
    public int getTryCount() {
        return tryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }
}
