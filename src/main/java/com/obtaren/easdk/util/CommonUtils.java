/*
 * Static helpers whose only shared state is one Random. They cover hashing, random delays, pixel
 * conversion, device identifiers, a process check, and dialog events queued through ThreadUtils to
 * UploadEventManager. The hashing and identifier helpers log exceptions through LogUtils and
 * return an empty string instead.
 */
package com.obtaren.easdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtaren.easdk.event.UploadEventManager;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Helpers shared by the SDK's managers and dialogs.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final Random RANDOM = new Random();

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex digits. A null text is hashed as the
     * text "null", and any exception gives "".
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each byte into 0..255, so byte -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "getMD5", e);
            return "";
        }
    }

    /**
     * A random delay in ms, from 1 up to max.
     */
    public static long getRandom(long max) {
        // Example: max 1000 gives 1 + floor(r × 1000) with r in [0, 1), so a value in 1..1000; max
        // 0 or less gives 1.
        return max <= 1 ? 1 : 1 + (long) (RANDOM.nextDouble() * max);
    }

    public static int px2dip(Context context, int px) {
        // Adding 0.5 before the cast rounds to nearest for positive px: 301 px at density 2 gives
        // 150.5 + 0.5, which casts to 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        // Same rounding, but with scaledDensity, which follows the user's font size setting.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The wlan0 hardware address, or "" where the system does not give it.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, matched in any case, is used. Without one the
                // loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // Each byte becomes a lowercase two-digit pair, and the pairs are joined by
                    // colons.
                    mac.append(String.format("%02x", b & 0xff));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getMac", e);
        }
        return "";
    }

    /**
     * The device id, or "" without the phone-state permission.
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            // Without the phone-state permission getDeviceId throws SecurityException, which the
            // catch turns into "".
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager == null ? null : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils.e(TAG, "getIMEI", e);
            return "";
        }
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // When the process list can't be read, the process is taken to be the main one.
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // The main process's name equals the package name; a process declared under its
                // own name, such as package:remote, does not match.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Also true when the own pid is missing from the list.
        return true;
    }

    /**
     * Records a dialog event ($impDialog, $clickDialog, $closeDialog) for upload. code tells what
     * happened: 1 shown, 3 closed, 4 left, 5 right and 6 middle button; text is the button's.
     */
    public static void uploadEvent(final String event, final int code, final String activityId, final String text) {
        // The map is built and tracked on the SDK worker thread, so the calling thread doesn't
        // wait for tracking.
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> properties = new HashMap<>();
                // activityId is put even when null, which HashMap allows; operateType holds the
                // code boxed as an Integer.
                properties.put("activityId", activityId);
                properties.put("operateType", code);
                // For a null text the buttonText key is left out entirely rather than stored as
                // null.
                if (text != null) {
                    properties.put("buttonText", text);
                }
                UploadEventManager.getInstance().track(event, properties);
            }
        });
    }

    /**
     * True when a click target is given (not empty or blank).
     */
    public static boolean checkStrInvalid(String clickEvent) {
        // The second check makes whitespace-only text such as "  " count as not given. A null
        // fails the first check, so trim is never reached on null.
        return !TextUtils.isEmpty(clickEvent) && !TextUtils.isEmpty(clickEvent.trim());
    }
}
