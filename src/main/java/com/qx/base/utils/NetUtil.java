/*
 * Reports the device's network state for the app, using the application context from
 * BaseApplication. checkNetWork first refreshes the mobile standard code via checkNetWorkStandard.
 * It then classifies the active network into one of the NET_* codes and caches it in
 * mCurrentNetType. getNetType and getCurrentNetType read that cache without refreshing it, so
 * their answers lag until checkNetWork runs again. Other methods query ConnectivityManager
 * directly, build diagnostic strings, hash bytes to MD5 hex, or ping a host through a shell
 * process. The cached fields are plain statics with no locking.
 */
package com.qx.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.qx.base.BaseApplication;
import com.qx.permission.PermissionHelper;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * 获取网络相关信息
 *
 */

public class NetUtil {
    /** 上次网络环境 */
    private static int mCurrentNetType = 999;
    /**
     * These NET_* values are the codes checkNetWork returns and caches. mCurrentNetType starts
     * equal to NET_NO until the first check.
     */
    public static final int NET_NO = 999;
    public static final int NET_CMWAP = 1000;
    public static final int NET_CMNET = 1001;
    public static final int NET_WIFI = 1002;
    public static final int NET_OTHER = 1003;

    public static final int NET_WORK_ONLINE = 0;
    public static final int NET_WORK_OFFLINE = 1;
    private static DialogFragment mCurrentDialog;
    /**
     * Two-digit code for the mobile standard, set by checkNetWorkStandard. It stays "01" until the
     * first call and whenever the type is unknown.
     */
    private static String mCurrentNetWorkStandard = "01";

    private NetUtil() {
    }

    /**
     * Returns lowercase hex, two characters per byte. Null input gives null and an empty array
     * gives "". Example: bytes {10, -1} give "0aff".
     */
    public static String byteArrayToHexString(byte[] btImg) {
        String strHex = null;
        if (null == btImg) {
            return null;
        }
        StringBuilder sb = new StringBuilder(btImg.length * 2);
        for (byte b : btImg) {
            int bt = b;
            if (bt < 0) {// 对负数作处理
                // Maps a negative byte into 0..255, so -1 becomes 255 ("ff") and toHexString never
                // sees a sign-extended value.
                bt += 256;
            }
            int bitLength = 2;
            StringBuilder sbTemp = new StringBuilder(Integer.toHexString(bt));
            // A single hex digit such as "a" gets a leading zero, keeping two characters per byte.
            if (sbTemp.length() % bitLength == 1) {
                sbTemp.insert(0, '0');
            }
            sb.append(sbTemp);
        }
        strHex = sb.toString();
        return strHex;
    }

    /**
     * 检查当前网络类型
     *
     * @return NET_NO、NET_CMWAP、NET_CMNET、NET_WIFI 或 NET_OTHER
     */
    public static int checkNetWork() {
        // 先更新移动网络制式
        NetUtil.checkNetWorkStandard();

        // There is no null check here. A null manager throws inside the try below; the catch
        // leaves networkinfo null, so the result is NET_NO.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = null;
        try {
            networkinfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkinfo == null) {
            mCurrentNetType = NET_NO;
        } else {
            int nType = networkinfo.getType();
            // A mobile network is classified by its extra info, compared case-insensitively to
            // "cmwap" and "cmnet". Any other non-empty value gives NET_OTHER.
            if (nType == ConnectivityManager.TYPE_MOBILE && networkinfo.isAvailable()) {
                // Empty extra info counts as no network and returns early. The cache is set first
                // so it matches the returned value.
                if (TextUtils.isEmpty(networkinfo.getExtraInfo())) {
                    mCurrentNetType = NET_NO;
                    return NET_NO;
                }
                if (networkinfo.getExtraInfo().equalsIgnoreCase("cmwap")) {
                    mCurrentNetType = NET_CMWAP;
                } else if (networkinfo.getExtraInfo().equalsIgnoreCase("cmnet")) {
                    mCurrentNetType = NET_CMNET;
                } else {
                    mCurrentNetType = NET_OTHER;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI && networkinfo.isAvailable()) {
                mCurrentNetType = NET_WIFI;
            } else if (networkinfo.isAvailable()) {
                mCurrentNetType = NET_OTHER;
            } else {
                mCurrentNetType = NET_NO;
            }
        }
        return mCurrentNetType;
    }

    private static final int NETWORK_TYPE_LTE = 13;

    //更新移动网络制式
    @SuppressLint("MissingPermission")
    public static void checkNetWorkStandard() {
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        int netType = 0;
        try {
            // Without READ_PHONE_STATE, or if getNetworkType throws, netType stays 0 and the
            // switch falls back to "01".
            if (PermissionHelper.hasPermissions(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                netType = telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // GPRS, EDGE, CDMA and 1xRTT give "02". UMTS, EVDO_0, EVDO_A, HSDPA, HSUPA and HSPA give
        // "03", and 13 gives "04". Every other type, including ones not listed here, gives "01".
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:    //1
            case TelephonyManager.NETWORK_TYPE_EDGE:    //2
            case TelephonyManager.NETWORK_TYPE_CDMA:    //4
                mCurrentNetWorkStandard = "02";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:    //3
            case TelephonyManager.NETWORK_TYPE_EVDO_0:  //5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:  //6
            case TelephonyManager.NETWORK_TYPE_HSDPA:   //8
            case TelephonyManager.NETWORK_TYPE_HSUPA:   //9
            case TelephonyManager.NETWORK_TYPE_HSPA:    //10
                mCurrentNetWorkStandard = "03";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:   //7
                mCurrentNetWorkStandard = "02";
                break;
            case NETWORK_TYPE_LTE:   //13
                mCurrentNetWorkStandard = "04";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN: //0
            default:
                mCurrentNetWorkStandard = "01";
        }
        // The returned code is discarded, so this call changes no state.
        getNetType();
    }

    /**
     * 取消弹网络dialog
     */
    private static void disMissDialog() {
        // mCurrentDialog is cleared even when dismiss throws, so a failed dismiss is not retried
        // on the next call.
        try {
            if (mCurrentDialog != null) {
                mCurrentDialog.dismiss();
                mCurrentDialog = null;
            }
        } catch (Exception e) {
            mCurrentDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * Cached value from the last checkNetWork call, or NET_NO before the first one.
     */
    public static int getCurrentNetType() {
        return mCurrentNetType;
    }

    public static String getCurrentNetWorkStandard() {
        return mCurrentNetWorkStandard;
    }

    //返回网络连接情况
    public static String getLogNetworkInfo() {
        // Builds a human-readable summary with Chinese labels; getNetworkInfo reports the same
        // facts with API field names. Any exception is printed and the text built so far is
        // returned.
        StringBuilder sb = new StringBuilder();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
                if (nwInfo != null) {
                    sb.append("网络是否连接:");
                    sb.append(nwInfo.isConnected());
                    sb.append(",是否可用:");
                    sb.append(nwInfo.isAvailable());
                    sb.append(",网络状态:");
                    sb.append(nwInfo.getState().name());
                    sb.append(",网络名称:");
                    sb.append(nwInfo.getTypeName());
                } else {
                    sb.append("网络不可用");
                }

                // getRestrictBackgroundStatus exists only from API 24. A status matching none of
                // the three constants appends "null".
                if (Build.VERSION.SDK_INT >= 24) {
                    int status = connectivityManager.getRestrictBackgroundStatus();
                    //判断当前APP是否开启限流
                    String privilegeDesc = null;
                    if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED) {
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_DISABLED";
                    } else if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED) {
                        //该App在WhiteList中
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_WHITELISTED";
                    } else if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                        //该App没在WhiteList中
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_ENABLED";
                    }
                    sb.append(",限流状态:");
                    sb.append(privilegeDesc);
                }
                sb.append(",后台数据设置:");
                sb.append(connectivityManager.getBackgroundDataSetting());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns 32 lowercase hex characters. It returns null if hashing throws, for instance on null
     * input.
     */
    public static String getMD5(byte[] src) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src);
            byte[] digest = md5.digest();
            result = byteArrayToHexString(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //返回网络类型编码
    public static String getNetType() {
        String mobile_network = "01"; // 其他
        switch (mCurrentNetType) {
            case NetUtil.NET_CMNET:
                mobile_network = "03";
                break;
            case NetUtil.NET_CMWAP:
                mobile_network = "02";
                break;
            case NetUtil.NET_WIFI:
                mobile_network = "04";
                break;
            default:
                break;
        }
        return mobile_network;
    }

    /**
     * Every field is prefixed by a comma, so the result starts with "," and can be appended to
     * another log line. With no active network it reports both flags as false.
     */
    public static String getNetworkInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
                if (nwInfo != null) {
                    sb.append(",isConnected=");
                    sb.append(nwInfo.isConnected());
                    sb.append(",isAvailable=");
                    sb.append(nwInfo.isAvailable());
                    sb.append(",getState=");
                    sb.append(nwInfo.getState().name());
                    sb.append(",getType=");
                    sb.append(nwInfo.getType());
                    sb.append(",getTypeName=");
                    sb.append(nwInfo.getTypeName());
                } else {
                    sb.append(",isConnected=false,isAvailable=false");
                }
                if (Build.VERSION.SDK_INT >= 24) {
                    int status = connectivityManager.getRestrictBackgroundStatus();
                    String privilegeDesc = null;
                    if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED) {
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_DISABLED";
                    } else if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED) {
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_WHITELISTED";
                    } else if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                        privilegeDesc = "RESTRICT_BACKGROUND_STATUS_ENABLED";
                    }
                    sb.append(",getRestrictBackgroundStatus=");
                    sb.append(privilegeDesc);
                }
                sb.append(",getBackgroundDataSetting=");
                sb.append(connectivityManager.getBackgroundDataSetting());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The same timestamp and userid always give the same key. Argument order matters, because the
     * parts are concatenated before MD5Utils.md5 hashes them.
     */
    public static String getRandKey(String timestamp, String userid) {
        // 拼接固定盐值后做 md5
        String randKey = timestamp + userid + "YOUR_RAND_KEY_SALT";
        randKey = MD5Utils.md5(randKey);
        return randKey;
    }

    /**
     * Checks only the type code of the active network, not whether that network is available or
     * connected.
     */
    public static boolean isInWifi(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetInfo && activeNetInfo.getType() == 1) {
            return true;
        }
        return false;
    }

    public static boolean isInWifi() {
        return isInWifi(BaseApplication.getApplication());
    }

    /**
     * 连接上有线网络或者无线网络
     *
     * @param ctx
     * @return
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Requires both available and connected. The no-argument overload below tests isConnected
        // alone.
        if (null != info && info.isAvailable() && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        Context context = BaseApplication.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return null != info && info.isConnected();
    }

    /**
     * 已连接可用的网络
     */
    public static boolean isNetworkAvailable() {
        Context ctx = BaseApplication.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (null != info && info.isAvailable() && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkNotAvailable() {
        Context ctx = BaseApplication.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True only for an active network that reports connected but not available. No active
        // network returns false.
        if (null != info && !info.isAvailable() && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean networkAvailable() {
        // Goes through checkNetWork, so it also refreshes both cached fields. A mobile network
        // with empty extra info counts as unavailable.
        return checkNetWork() != NET_NO;
    }

    /**
     * 是否连接上无线网络
     *
     * @return
     */
    public static boolean isWifiConnected(Context ctx) {
        // ctx is not used. The answer comes from checkNetWork, which also refreshes the cache.
        return NetUtil.checkNetWork() == NetUtil.NET_WIFI;
    }

    /**
     * 是否在线
     */
    public static boolean isNetworkOnline() {

        Runtime runtime = Runtime.getRuntime();
        try {
            // Blocks the calling thread until a shell ping of three packets to a fixed host exits.
            // Exit code 0 counts as online; any other code counts as offline.
            Process ipProcess = runtime.exec("ping -c 3 www.baidu.com");
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            // Either exception sets the current thread's interrupt flag before the method returns
            // false.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    public static void setIsNetConnected(boolean b) {
    }

    //Android N 起：当前应用是否被限制后台数据
    public boolean isRestrictBackground() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        // Gives false below API 24, when the manager is null, or when the status is WHITELISTED or
        // DISABLED. Only the ENABLED status gives true.
        if (Build.VERSION.SDK_INT >= 24 && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            return true;
        }

        return false;
    }
}
