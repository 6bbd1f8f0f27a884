package com.qx.base.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qx.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Linking {
    private static final String TAG = "Linking";

    /**
     * url 可以是 http，https，自定义scheme
     *
     * @param url 要检查的url
     * @return 是否有应用可以打开
     */
    public static boolean canOpenURL(String url) {
        if (null != url && !url.isEmpty()) {
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PackageManager pm= BaseApplication.getApplication().getPackageManager();
                ComponentName info = intent.resolveActivity(pm);

                if (info == null) {
                    return false;
                }else{
                    return true;
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not check if URL '" + url + "' can be opened: " + e.getMessage());
                return false;
            }
        } else {
            Log.e(TAG, "url is empty");
            return false;
        }
    }

    public static Bundle getPageBundle(String url) {
        return DataTransfer.mapToBundle(getPageParams(url));
    }

    public static String getPageName(String url) {
        if (!url.contains("://")) {
            return "";
        }
        String[] splits = url.split("://");
        if (splits.length < 2) {
            return "";
        }

        if (!url.contains("?")) {
            return splits[1];
        }
        return splits[1].split("\\?")[0];
    }

    public static HashMap<String, Object> getPageParams(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String[] arr = url.split("\\?");
            if (arr.length < 2) {
                return new HashMap<>();
            }
            arr = arr[1].split("&");
            HashMap<String, Object> map = new HashMap<>();
            for (String s : arr) {
                if (s.contains("=")) {
                    // "k=" splits into one piece and is skipped, and "a=1=2" keeps only "1". A
                    // repeated key keeps its last value.
                    String[] str = s.split("=");
                    if (str.length >= 2) {
                        map.put(str[0], str[1]);
                    }
                }
            }
            return map;
        }
        return new HashMap<>();
    }

    /**
     * url 可以是 http，https，自定义scheme
     *
     * @param url 打开的url
     * @return 是否打开成功
     */
    public static boolean openURL(String url) {
        if (null != url && !url.isEmpty()) {
            try {

                Activity activity = BaseApplication.currentActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                String currentPackageName = BaseApplication.getApplication().getPackageName();
                String maybeOpenTargetPackageName = "";
                ComponentName name = intent.resolveActivity(BaseApplication.getApplication().getPackageManager());
                if (name != null) {
                    // 可能会打开另一个应用
                    maybeOpenTargetPackageName = name.getPackageName();
                }

                // 没有当前页面或目标是其他应用时使用新任务栈
                if (activity == null || !currentPackageName.equals(maybeOpenTargetPackageName)) {
                    // Starting an activity from the application context needs a new task. An
                    // unresolved intent leaves the target package as "", which differs from the
                    // current package, so it gets the flag too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    BaseApplication.getApplication().startActivity(intent);
                }
                // true only means startActivity did not throw. When no app handles the URL,
                // startActivity throws ActivityNotFoundException and the catch returns false.
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Could not check if URL '" + url + "' can be opened: " + e.getMessage());
                return false;
            }
        } else {
            Log.e(TAG, "url is empty");
            return false;
        }
    }

    public static boolean platformCanOpen(String type){
        String normalize = "";
        // type must not be null, because a switch on a null String throws NullPointerException. An
        // unknown code leaves normalize empty and returns false.
        switch (type){
            case "tb":normalize = "taobao://";break;
            case "jd":normalize = "openApp.jdMobile://";break;
            case "pdd":normalize = "pinduoduo://";break;
            case "mt":normalize = "imeituan://";break;
            case "wph":normalize = "vipshop://";break;
        }

        if(TextUtils.isEmpty(normalize)){
            return false;
        }
        if(!canOpenURL(normalize)){
            return false;
        }
        return true;
    }

    /**
     * Example: {a="x y", b=1} gives "a=x+y&b=1", in the map's iteration order. Keys are appended
     * unencoded, and a null value becomes the text "null". A null or empty map gives "".
     */
    public static String params2QueryString(Map<String, Object> params) {
        if (null == params) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (HashMap.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=");
            try {
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append("");
            }
            sb.append("&");
        }
        String queryString = "";
        if (sb.length() > 0) {
            queryString = sb.toString().substring(0, sb.length() - 1);
        }
        return queryString;
    }

}
