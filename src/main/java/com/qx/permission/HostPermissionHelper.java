/*
 * Wraps an Activity, a support or platform Fragment, or a plain Context as the host of runtime
 * permission requests. Every request method funnels into request(), which stores the latest
 * callback and permission set and then either reports a grant at once or hands off to
 * PermissionHelper. The static has* methods answer grant questions without an instance. The owning
 * screen forwards permission results to handlePermissionsResult, and activity returns to
 * retryRequest or handleActivityResult; both reuse the stored callback. After release() clears the
 * fields, isHostGone() reports true and every later call does nothing.
 */
package com.qx.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

public class HostPermissionHelper {

    /**
     * Resolves the context used for all later grant checks. Any host that is neither an Activity
     * nor one of the two Fragment types must be a Context, because it is cast to one.
     */
    public HostPermissionHelper(Object host) {
        this.host = host;
        if (host instanceof Activity) {
            context = (Activity) host;
        } else if (host instanceof Fragment) {
            // getActivity() is null while the Fragment is detached; the helper then counts as gone
            // and ignores requests.
            context = ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            context = ((android.app.Fragment) host).getActivity();
        } else {
            // Any other host type is treated as a Context and its application context is used.
            context = ((Context) host).getApplicationContext();
        }
    }

    /**
     * Gates every request and result handler. It returns true when host or context is null, for
     * example after release(). For an Activity context it returns the finishing state, and for any
     * other context it returns false.
     */
    private boolean isHostGone() {
        if (host != null && context != null) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
        } else {
            //host或context为空就不用再进行授权了
            return true;
        }
        return false;
    }

    /**
     * Returns null instead of a helper for a null context, so callers must check the result;
     * otherwise the context itself becomes the host.
     */
    public static HostPermissionHelper with(Context context) {
        if (context == null) return null;
        return new HostPermissionHelper(context);
    }


    //=======判断权限点========

    //判断是否有相机权限
    public static boolean hasCameraPermission(Context context) {
        return PermissionHelper.hasPermissions(context, Manifest.permission.CAMERA);
    }

    //判断是否有通讯录权限
    public static boolean hasContactsPermission(Context context) {
        return PermissionHelper.hasPermissions(context, Manifest.permission.READ_CONTACTS);
    }

    //判断设备信息，存储权限
    public static boolean hasPhoneStoragePermission(Context context) {
        // Returns false for a null context before reaching PermissionHelper; all three permissions
        // are checked in one call.
        if (context == null) return false;
        return PermissionHelper.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE);
    }

    //判断是否有定位权限
    public static boolean hasLocationPermission(Context context) {
        return PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    //判断是否有音频权限
    public static boolean hasAudioPermission(Context context) {
        return PermissionHelper.hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    //判断是否有通知权限
    public static boolean areNotificationsEnabled(Context context) {
        // Reads the app's notification switch from the notification manager rather than the
        // runtime permission list.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    //判断手机状态权限
    public static boolean hasPhoneStatePermission(Context context) {
        if (context == null) return false;
        return PermissionHelper.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }

    //判断存储权限
    public static boolean hasStoragePermission(Context context) {
        if (context == null) return false;
        return PermissionHelper.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    //=========请求权限点========

    //请求卸载快捷方式
    public void requestUninstallShortcut(PermissionCallback callback) {
        // Code 16 lets handleActivityResult route a return with that code back to this same
        // request.
        request(callback, REQUEST_CODE_16, "com.android.launcher.permission.UNINSTALL_SHORTCUT");
    }

    /**
     * Resolved once in the constructor and used for every grant check; cleared by release().
     */
    private Context context;
    /**
     * Callback of the most recent request(). retryRequest and both result handlers reuse it, so a
     * newer request replaces the target of any results still pending for an older one.
     */
    private PermissionCallback callback;
    private Object host;
    /**
     * Permission set of the most recent request(), replayed by retryRequest.
     */
    private String[] permissions;


    //=========处理生命周期方法=======

    //request a permission combination with a custom request code
    public void request(PermissionCallback callback, int requestCode, @NonNull @Size(min = 1) String... permissions) {
        // A null callback or a gone host makes the whole call a no-op, leaving any earlier stored
        // callback and permissions untouched.
        if (callback != null && !isHostGone()) {
            // Stored before the grant check so a later retry or result can reuse them even when
            // the grant is reported right away.
            this.callback = callback;
            this.permissions = permissions;
            // Example: requestCamera with CAMERA already granted calls onPermissionGranted(11)
            // synchronously, with no system prompt.
            if (PermissionHelper.hasPermissions(context, permissions)) {
                //权限已经允许
                callback.onPermissionGranted(requestCode);
            } else {
                //权限未允许，进行请求
                PermissionHelper.requestPermissions(host, requestCode, callback, this.permissions);
            }
        }

    }

    //释放资源
    public void release() {
        // After this, isHostGone() returns true, so request, retryRequest and both result handlers
        // stop acting; NormalPermissionActivity calls it from onDestroy.
        this.callback = null;
        this.host = null;
        this.context = null;
        this.permissions = null;
    }

    //再次请求权限，一般是从设置界面回来了进行的回调
    public void retryRequest(int requestCode) {
        // Replays the stored set under the given code, and only when an earlier request() stored a
        // non-empty set and a callback. Example: after requestStorage, retryRequest(42) asks again
        // for both storage permissions and reports code 42.
        if (!isHostGone()) {
            if (this.callback != null && this.permissions != null && this.permissions.length != 0) {
                //处理与request()方法对应好的reqCode
                request(this.callback, requestCode, this.permissions);
            }
        }
    }

    //处理界面的返回，按请求码重新请求对应的权限
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike retryRequest, this picks the permission group from the code rather than replaying
        // what was stored. Codes 1, 2, 12, 14 and 17 have no case and are ignored.
        if (!isHostGone() && callback != null) {
            switch (requestCode) {
                case REQUEST_CODE_3 ://手机存储
                    requestPhoneStorage(callback);
                    break;
                case REQUEST_CODE_4 ://相机，麦克风权限
                    requestCameraAudio(callback);
                    break;
                case REQUEST_CODE_5 ://定位权限
                    requestLocation(callback);
                    break;
                case REQUEST_CODE_6 ://存储权限
                    requestStorage(callback);
                    break;
                case REQUEST_CODE_7 ://设备信息权限
                    requestPhoneState(callback);
                    break;
                // Code 8 runs requestNoop, which requests nothing and never calls the callback.
                case REQUEST_CODE_8 :
                    requestNoop(callback);
                    break;
                case REQUEST_CODE_9 ://通讯录权限
                    requestContacts(callback);
                    break;
                case REQUEST_CODE_10 ://麦克风权限
                    requestAudio(callback);
                    break;
                case REQUEST_CODE_11 ://相机权限
                    requestCamera(callback);
                    break;
                case REQUEST_CODE_13 ://日历权限
                    requestCalendar(callback);
                    break;
                case REQUEST_CODE_15 :
                    requestInstallShortcut(callback);
                    break;
                case REQUEST_CODE_16 :
                    requestUninstallShortcut(callback);
                    break;
            }
        }
    }

    //处理结果
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results arriving after release(), or before any request(), are dropped because callback
        // is null.
        if (!isHostGone() && callback != null) {
            PermissionHelper.onRequestPermissionsResult(host, requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * Calendar 日历  相关权限组合：[android.permission.READ_CALENDAR, android.permission.WRITE_CALENDAR]
     */
    public void requestCalendar(PermissionCallback callback) {
        // Code 13 matches the case in handleActivityResult that calls this method again.
        request(callback, REQUEST_CODE_13, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * CameraAndAudio 相机和麦克风  相关权限组合：[android.permission.CAMERA, android.permission.RECORD_AUDIO]
     */
    public void requestCameraAudio(PermissionCallback callback) {
        request(callback, REQUEST_CODE_4, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Camera 相机  相关权限组合：[android.permission.CAMERA]
     */
    public void requestCamera(PermissionCallback callback) {
        request(callback, REQUEST_CODE_11, Manifest.permission.CAMERA);
    }

    /**
     * Contacts 通讯录  相关权限组合：[android.permission.READ_CONTACTS]
     */
    public void requestContacts(PermissionCallback callback) {
        request(callback, REQUEST_CODE_9, Manifest.permission.READ_CONTACTS);
    }

    //请求创建快捷方式
    public void requestInstallShortcut(PermissionCallback callback) {
        request(callback, REQUEST_CODE_15, "com.android.launcher.permission.INSTALL_SHORTCUT");
    }

    /**
     * Location 地理位置（GPS） 相关权限组合：[android.permission.ACCESS_FINE_LOCATION, android.permission.ACCESS_COARSE_LOCATION]
     */
    public void requestLocation(PermissionCallback callback) {
        request(callback, REQUEST_CODE_5, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Audio 录音  相关权限组合：[android.permission.RECORD_AUDIO]
     */
    public void requestAudio(PermissionCallback callback) {
        request(callback, REQUEST_CODE_10, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Phone 电话  相关权限组合：[android.permission.READ_PHONE_STATE]
     */
    public void requestPhoneState(PermissionCallback callback) {
        request(callback, REQUEST_CODE_7, Manifest.permission.READ_PHONE_STATE);
    }

    //设备信息和存储权限组合，相关权限组合：[android.permission.READ_PHONE_STATE, android.permission.READ_EXTERNAL_STORAGE,
    // android.permission.WRITE_EXTERNAL_STORAGE]
    public void requestPhoneStorage(PermissionCallback callback) {
        // Phone state is listed first here; PermissionManager.requestPhoneStorage uses the same
        // code 3 with the storage permissions first.
        request(callback, REQUEST_CODE_3, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Storage 存储  相关权限组合：[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]
     */
    public void requestStorage(PermissionCallback callback) {
        request(callback, REQUEST_CODE_6, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //对应权限的请求码常量
    public static final int
            REQUEST_CODE_1 = 1,
            REQUEST_CODE_2 = 2,
            REQUEST_CODE_3 = 3,//设备信息和存储权限   相关权限组合：[android.permission.READ_PHONE_STATE, android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]
    REQUEST_CODE_4 = 4,//相机和麦克风权限   相关权限组合：[android.permission.CAMERA, android.permission.RECORD_AUDIO]
    REQUEST_CODE_5 = 5,//定位权限  [android.permission.ACCESS_FINE_LOCATION, android.permission.ACCESS_COARSE_LOCATION]
    REQUEST_CODE_6 = 6,//存储权限  相关权限组合：[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]
    REQUEST_CODE_7 = 7,//设备信息权限   相关权限组合：[android.permission.READ_PHONE_STATE]
    REQUEST_CODE_8 = 8,
    REQUEST_CODE_9 = 9,///通讯录权限  相关权限组合：[android.permission.READ_CONTACTS]
    REQUEST_CODE_10 = 10,//麦克风权限
    REQUEST_CODE_11 = 11,//相机权限    相关权限组合：[android.permission.CAMERA]
    REQUEST_CODE_12 = 12,
    REQUEST_CODE_13 = 13,//Calendar 日历  相关权限组合：[android.permission.READ_CALENDAR, android.permission.WRITE_CALENDAR]
    REQUEST_CODE_14 = 14,
    REQUEST_CODE_15 = 15,//创建快捷方式

    REQUEST_CODE_16 = 16,//卸载快捷方式
    REQUEST_CODE_17 = 17;

    //空实现，不请求任何权限
    public void requestNoop(PermissionCallback callback) {
    }

}
