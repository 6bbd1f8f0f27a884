/*
 * Static helpers for Android runtime permissions that accept a FragmentActivity or a support
 * Fragment. requestPermissions reports success at once when everything is already granted, and
 * otherwise asks the system. The host's result callback must then pass the outcome to
 * onRequestPermissionsResult here, which sorts permissions into granted and denied. If some denied
 * permission no longer shows a rationale, it posts a dialog that explains the need for that
 * request code and offers the app's settings page; otherwise the callback gets an immediate
 * denial. The request code therefore selects both the callback routing and the dialog wording.
 */
package com.qx.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qx.permission.dialog.AppLauchPermissionDialog;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.permission.dialog.CommonDialog;
import com.qx.permission.dialog.NeedPermissionDialog;
import com.qx.permission.listener.OnPermissionDialogListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {


    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one ore more permissions, such as {@code android.Manifest.permission#WRITE_EXTERNAL_STORAGE}.
     * @return true if all permissing are granted. Otherwise false.
     */
    @SuppressLint("WrongConstant")
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so every check passes.
            return true;
        }
        // Stops at the first permission not granted. An empty array skips the loop and yields
        // true.
        for (String perm : perms) {
            boolean hasPerm = (PermissionChecker.checkSelfPermission(context, perm) ==
                    PermissionChecker.PERMISSION_GRANTED);
            if (!hasPerm) {
                // 其中一个权限被拒绝 就直接返回
                return false;
            }
        }
        return true;
    }


    /**
     * PermissionRequest the permissions at once.
     *
     * @param object canbe an Activity ,Fragment or Support Fragment.
     * @param perms  one or more permissions, such as {@code android.Manifest.permission#WRITE_EXTERNAL_STORAGE}.
     */
    public static void requestPermissions(@NonNull Object object,
                                           int requestCode,
                                           @NonNull PermissionCallback permissionCallback,
                                           @NonNull @Size(min = 1) String... perms) {
        // Only a FragmentActivity, or a support Fragment attached to one, resolves here. Any other
        // object makes this call return without requesting anything or calling back.
        FragmentActivity activity = getFragmentActivity(object);
        if (activity == null) {
            return;
        }
        // 如果权限申请通过的话就直接调用回调
        if (hasPermissions(activity, perms)) {
            permissionCallback.onPermissionGranted(requestCode);
            return;
        }
        // The system answers asynchronously in the host's onRequestPermissionsResult, which should
        // forward to onRequestPermissionsResult below.
        if (object instanceof FragmentActivity) {
            ActivityCompat.requestPermissions((FragmentActivity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((android.app.Fragment) object).requestPermissions(perms, requestCode);
            }
        }
    }


    /**
     * Handle the result of a permission request, should be called from the calling activity's
     * {@link FragmentActivity#onRequestPermissionsResult(int, String[], int[])} callback.
     * If any permission PermissionRequest has been refused, show the Permission Request Dialog.
     *
     * @param object      can be an Activity ,Fragment or Support Fragment.
     * @param requestCode request code to identify the PermissionRequest.
     * @param permissions one or more permissions, such as {@code android.Manifest.permission#WRITE_EXTERNAL_STORAGE}.
     * @param grantResults ansync result of the PermissionRequest.
     */
    public static void onRequestPermissionsResult(@NonNull Object object, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  @NonNull PermissionCallback permissionCallback) {
        List<String> allowedPermissionList = new ArrayList<>();
        List<String> deniedPermissionList = new ArrayList<>();
        // grantResults is read in step with permissions, so it must be at least as long. For
        // example, permissions {A, B} with results {GRANTED, DENIED} put A in the allowed list and
        // B in the denied list, and the denied branch runs. When both arrays are empty, no
        // callback is made.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                allowedPermissionList.add(perm);
            } else {
                deniedPermissionList.add(perm);
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            //有权限被拒绝
            boolean isCancel = showRationaleIfNeeded(object, requestCode, permissionCallback, deniedPermissionList);
            // When the dialog was scheduled, the callback comes later from its cancel button, with
            // fromSetting true. Otherwise the denial is reported now, with fromSetting false.
            if (!isCancel)
                permissionCallback.onPermissionDenied(requestCode, false);
            return;
        } else if (!allowedPermissionList.isEmpty()) {
            //权限通过
            permissionCallback.onPermissionGranted(requestCode);
        }
    }

    /**
     * Shows the settings tip dialog unless every denied permission should still show a rationale.
     * Returns true if the dialog was scheduled.
     */
    private static boolean showRationaleIfNeeded(Object object, int requestCode, @NonNull PermissionCallback permissionCallback, List<String> permissions) {
        // Returns false, which means an immediate denial, when no activity resolves or the
        // activity is finishing.
        FragmentActivity activity = getFragmentActivity(object);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // The loop stops at the first permission with no rationale, so showRationale ends true
        // only if every denied permission still shows one. For example, with two denied
        // permissions where the first shows a rationale and the second does not, the result is
        // false and the dialog is shown. After a denial, a missing rationale typically means the
        // user asked not to be prompted again.
        boolean showRationale = true;
        for (String perm : permissions) {
            showRationale = shouldShowRationale(object, perm);
            if (!showRationale) {
                break;
            }
        }
        // While a rationale can still be shown, no dialog appears and the caller reports the
        // denial itself.
        if (showRationale) {
            return false;
        }
        // The dialog is posted to the UI thread, and isFinishing is checked again there because
        // the activity may finish before the runnable runs. True is returned either way.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            showPermissionTipDialog(object, activity, requestCode, permissionCallback);
        });
        return true;
    }



    /**
     * Maps request codes 7, 6 and 3 to pre-permission dialogs that report to the given listener.
     * Any other code shows nothing and returns null.
     */
    public static BaseDialogFragment showPermissionDialog(FragmentActivity activity, int requestCode, OnPermissionDialogListener listener) {
        switch (requestCode) {
            case 7:
                return NeedPermissionDialog.showDialog(activity, NeedPermissionDialog.PERMISSION_TYPE_PHONE_INFO, listener);
            case 6:
                return NeedPermissionDialog.showDialog(activity, NeedPermissionDialog.PERMISSION_TYPE_SAVE, listener);
            case 3:
                return AppLauchPermissionDialog.showDialog(activity, listener);
        }

        return null;
    }

    /**
     * Any object that is not one of the three fragment or activity types gets false.
     */
    private static boolean shouldShowRationale(Object object, String perm) {
        if (object instanceof FragmentActivity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((FragmentActivity) object, perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else if (object instanceof android.app.Fragment) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }


    /**
     * A support Fragment that is not attached to an activity yields null, as does any other type,
     * including a framework android.app.Fragment.
     */
    private static FragmentActivity getFragmentActivity(Object object) {
        if (object instanceof FragmentActivity) {
            return (FragmentActivity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }

    /**
     * Builds and shows a two-button dialog. The left button reports a denial with fromSetting
     * true, and the right button opens this app's system details page under the same request code.
     */
    private static BaseDialogFragment buildSettingsDialog(Object object, FragmentActivity context, int requestCode, PermissionCallback permissionCallback, String title, String content) {
        return CommonDialog.create()
                .setStyleType(CommonDialog.StyleType.PERMISSION)
                .setMessage(content)
                .setTitle(title)
                .setLeftText("知道了")
                .setRightText("去设置")
                .setOutCancel(false)
                .setOnBtnClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionDenied(requestCode, true);
                        }
                    }

                    @Override
                    public void onConfirm(String editContent) {
                        // The package URI limits the settings screen to this app. No
                        // PermissionCallback method is called on this path; the host sees the
                        // return in onActivityResult.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResultSafely(object, intent, requestCode);
                    }
                })
                .show(context.getSupportFragmentManager());
    }

    /**
     * Wraps buildSettingsDialog with a fixed title and the builder's text as the message.
     */
    private static BaseDialogFragment buildPermissionDialog(Object object, FragmentActivity context, int requestCode, PermissionCallback permissionCallback, StringBuilder stringBuilder) {
        return buildSettingsDialog(object, context, requestCode, permissionCallback, "权限使用提示", stringBuilder.toString());
    }

    /**
     * Composes a sentence from a feature phrase and a permission name chosen by request code, then
     * shows the settings dialog. Codes 6 and 7 also set their own title and full message, which
     * replace the composed sentence. For example, code 11 produces the camera sentence, while an
     * unlisted code such as 12 falls to the default wording.
     */
    public static BaseDialogFragment showPermissionTipDialog(Object object, FragmentActivity context, int requestCode, PermissionCallback permissionCallback) {

        String function = "为了保证您能正常";
        // title and content stay null except for codes 6 and 7, and the emptiness check below
        // depends on that.
        String title = null;
        String content = null;
        String permission;
        switch (requestCode) {
            case 3:
                function += "体验歌曲播放、下载等相关功能";
                permission = "存储空间和电话权限";
                break;
            case 4:
                function += "体验彩铃拼接功能";
                permission = "相机和麦克风权限";
                break;
            case 5:
                function += "使用位置服务";
                permission = "定位权限";
                break;
            case 6:
                function += "存取图片等";
                permission = "储存权限";
                content = "为了正常使用此功能，全民福利会需要“存储”权限。您可点击下方去设置或在手机“设置>应用>全民福利会>权限”中开启";
                title = "权限使用提示";
                break;
            case 7:
                function += "注册账号功能";
                permission = "获取手机状态";
                content = "注册、登录全民福利会帐号时，为获取设备识别码，守护帐号安全，全民福利会需要“获取手机状态”权限。您可点击下方去设置或在手机“设置>应用>全民福利会>权限”中开启";
                title = "权限使用提示";
                break;
            case 8:
                function += "使用一键登录功能";
                permission = "短信权限";
                break;
            case 9:
                function += "使用此功能";
                permission = "通讯录权限";
                break;
            case 10:
                function += "使用语音相关功能";
                permission = "麦克风权限";
                break;
            case 11:
                function += "使用相机功能";
                permission = "相机权限";
                break;
            case 13:
                function += "使用预约功能";
                permission = "日历权限";
                break;
            case 15:
                function += "创建快捷方式功能";
                permission = "创建快捷方式权限";
                break;
            case 16:
                function += "删除快捷方式功能";
                permission = "删除快捷方式权限";
                break;
            case 17:
                function += "消息推送功能";
                permission = "通知权限";
                break;
            default:
                function += "使用全民福利会客户端";
                permission = "相关权限";
                break;
        }

        // The settings path suffix is appended for every code, including 6 and 7.
        function += "，全民福利会需要获取" + permission + "，" + "请在【设置-应用-全民福利会-权限】中开启";

        //用于一些非常特殊的地方使用了特殊的文字的地方
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            return buildSettingsDialog(object, context, requestCode, permissionCallback, title, content);
        }
        return buildPermissionDialog(object, context, requestCode, permissionCallback, new StringBuilder(function));
    }

    /**
     * Codes above 100 are capped at 100 before the settings activity starts. For example, 150
     * becomes 100 while 17 passes unchanged, so onActivityResult cannot tell apart codes above
     * 100.
     */
    private static void startActivityForResultSafely(Object object, Intent intent, int requestCode) {
        int requestCode_change = requestCode;
        if (requestCode > 100) {
            requestCode_change = 100;
        }
        if (object instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) object;
            activity.startActivityForResult(intent, requestCode_change);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCode_change);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).startActivityForResult(intent, requestCode_change);
        }
    }
}
