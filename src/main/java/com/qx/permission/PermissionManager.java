/*
 * Routes permission requests through the transparent ProxyTranPermissionActivity, so callers that
 * hold only a Context can still get the system prompt. Callbacks cannot travel in an Intent, so
 * they are parked in this process-wide singleton and read back by the proxy in its onCreate. Each
 * request method first checks the grant and, if it is already given, calls onPermissionGranted
 * synchronously without starting anything. requestWithDialog instead works on a caller-supplied
 * HostPermissionHelper and puts an explanation dialog before phone-state or storage requests.
 */
package com.qx.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.qx.permission.activity.ProxyTranPermissionActivity;
import com.qx.permission.listener.OnPermissionDialogListener;

public class PermissionManager {

    /**
     * Created lazily by getInstance and kept for the life of the process, along with both parked
     * callbacks.
     */
    private static PermissionManager instance;

    private PermissionManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Written by every proxy launch and read by the proxy in onCreate. A second launch before the
     * first proxy is created overwrites it.
     */
    private PermissionCallback requestCallback;

    public PermissionCallback getRequestCallback() {
        return requestCallback;
    }

    /**
     * Only requestWithRefuseCallback sets this, and nothing in this class clears it, so it stays
     * set for later proxy launches.
     */
    private PermissionCallback refuseCallback;

    public PermissionCallback getRefuseCallback() {
        return refuseCallback;
    }

    public void setRequestCallback(PermissionCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void setRefuseCallback(PermissionCallback refuseCallback) {
        this.refuseCallback = refuseCallback;
    }

    //请求设备信息、存储权限
    public void requestPhoneStorage(@NonNull Context context, PermissionCallback callback) {
        // Same set as HostPermissionHelper.requestPhoneStorage() but in a different order; the grant
        // check does not depend on order.
        requestWithProxy(context, callback, 3, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    //请求设备信息权限
    public void requestPhoneState(@NonNull Context context, PermissionCallback callback) {
        // The literal codes 3, 7, 6, 11 and 10 equal the matching
        // HostPermissionHelper.REQUEST_CODE_ constants, so callers get the same codes on either
        // path.
        requestWithProxy(context, callback, 7, Manifest.permission.READ_PHONE_STATE);
    }

    //请求存储权限
    public void requestStorage(@NonNull Context context, PermissionCallback callback) {
        requestWithProxy(context, callback, 6,  Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //请求相机权限
    public void requestCamera(@NonNull Context context, PermissionCallback callback) {
        requestWithProxy(context, callback, 11, Manifest.permission.CAMERA);
    }

    //请求麦克风权限
    public void requestAudio(@NonNull Context context, PermissionCallback callback) {
        requestWithProxy(context, callback, 10, Manifest.permission.RECORD_AUDIO);
    }

    //静态方法，判断权限是否以授权
    public static boolean hasPermissions(Context context, String... permission) {
        // Returns false for a null context instead of delegating.
        if (context == null) return false;
        return PermissionHelper.hasPermissions(context, permission);
    }


    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void requestDelayed(@NonNull Context context, @NonNull PermissionCallback callback, int requestCode, String... permissons) {
        // A null context, a zero code or an empty set returns silently, and the callback is never
        // called.
        if (context == null || requestCode == 0 || permissons.length == 0) return;
        if (PermissionHelper.hasPermissions(context, permissons)) {
            callback.onPermissionGranted(requestCode);
        } else {
            Intent intent = new Intent(context, ProxyTranPermissionActivity.class);
            intent.putExtra("permissionCode", requestCode);
            intent.putExtra("permissions", permissons);
            // The delay flag makes the proxy wait 500 ms after a grant before it finishes.
            intent.putExtra("delay", true);
            // Stored before launching because the proxy reads it from this singleton during
            // onCreate.
            setRequestCallback(callback);
            // An Activity caller only has its pending transition cleared. Any other Context needs
            // FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside an
            // activity.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    //透明权限页面请求
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void requestWithProxy(@NonNull Context context, @NonNull PermissionCallback callback, int requestCode, String... permissons) {
        // Same flow as requestDelayed but without the delay extra, so the proxy finishes
        // immediately after a grant.
        if (context == null || requestCode == 0 || permissons.length == 0) return;
        if (PermissionHelper.hasPermissions(context, permissons)) {
            callback.onPermissionGranted(requestCode);
        } else {
            Intent intent = new Intent(context, ProxyTranPermissionActivity.class);
            intent.putExtra("permissionCode", requestCode);
            intent.putExtra("permissions", permissons);
            setRequestCallback(callback);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void requestWithRefuseCallback(@NonNull Context context, @NonNull PermissionCallback callback, @NonNull PermissionCallback refuseCallback, int requestCode, String... permissons) {
        if (context == null || requestCode == 0 || permissons.length == 0) return;
        if (PermissionHelper.hasPermissions(context, permissons)) {
            callback.onPermissionGranted(requestCode);
        } else {
            Intent intent = new Intent(context, ProxyTranPermissionActivity.class);
            intent.putExtra("permissionCode", requestCode);
            intent.putExtra("permissions", permissons);
            setRequestCallback(callback);
            // Parked next to the request callback so the proxy can pick up both in onCreate.
            setRefuseCallback(refuseCallback);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    public void requestWithDialog(@NonNull FragmentActivity fragmentAcitvity, @NonNull HostPermissionHelper permissionHelper,
                                  int reqCode, @NonNull PermissionCallback callback, @NonNull String... permissions) {
        // A zero code or an empty set returns without calling the callback.
        if (reqCode == 0 || permissions.length == 0) return;

        if (PermissionHelper.hasPermissions(fragmentAcitvity, permissions)) {
            //权限已经允许了
            callback.onPermissionGranted(reqCode);
        } else {
            //权限未被允许，检测是否需要权限弹窗
            boolean needShowDialog = false;
            // Example: {CAMERA} is requested at once. {CAMERA, READ_PHONE_STATE} shows the dialog
            // first because one entry matches. WRITE_EXTERNAL_STORAGE alone does not trigger it.
            for (String permission : permissions) {
                if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permission) ||
                        TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)) {
                    needShowDialog = true;
                    break;
                }
            }

            if (!needShowDialog) {
                //不需要显示权限弹窗，直接进行权限请求
                permissionHelper.request(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(int requestCode, boolean never) {
                        callback.onPermissionDenied(requestCode, never);
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        callback.onPermissionGranted(requestCode);
                    }
                }, reqCode, permissions);
            } else {
                //先显示权限弹窗，允许后再进行权限请求
                PermissionHelper.showPermissionDialog(fragmentAcitvity, reqCode, new OnPermissionDialogListener() {
                    @Override
                    public void onAllow() {
                        // The request starts only after the user allows it in the dialog, and it
                        // still passes through the helper's own grant check.
                        permissionHelper.request(new PermissionCallback() {
                            @Override
                            public void onPermissionDenied(int requestCode, boolean never) {
                                callback.onPermissionDenied(requestCode, never);
                            }

                            @Override
                            public void onPermissionGranted(int requestCode) {
                                callback.onPermissionGranted(requestCode);
                            }
                        }, reqCode, permissions);
                    }

                    @Override
                    public void onRefuse() {
                        // Tells this request's own callback of the denial.
                        callback.onPermissionDenied(reqCode, true);
                    }
                });
            }
        }
    }
}
