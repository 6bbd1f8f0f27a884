/*
 * Registers the device with at most one vendor push service, chosen by manufacturer checks, and
 * creates a high-importance notification channel. init calls registerPush and then
 * createNotifyChannel. registerPush reads credentials from the app's manifest meta-data and takes
 * the first branch that matches, in the order Xiaomi, Oppo, Meizu, Huawei, Vivo. Any token it
 * obtains goes to CommonUtil.uploadToken, tagged with the vendor name. Huawei's token is fetched
 * on a worker thread and Oppo's and Vivo's arrive through callbacks, so those uploads can happen
 * after init returns.
 */
package com.obtaren.eapushsdk;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.obtaren.eapushsdk.utils.CommonUtil;
import com.obtaren.eapushsdk.utils.DeviceUtil;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class ObtarenEaPushManager implements IObtarenEaPushAPI {

  private static final String TAG = "registerPush";

  /**
   * Volatile so that a thread reading this field outside the lock in getInstance sees a fully
   * constructed instance.
   */
  private static volatile ObtarenEaPushManager sInstance;

  ObtarenEaPushManager() {

  }

  /**
   * 通知栏配置
   */
  private void createNotifyChannel(Context context) {

    NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Without the system service no channel can be made, so the method returns quietly.
    if (mNotificationManager == null) {
      return;
    }
    //適配Android O
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The app's label: the checked-in library R's fixed id of app_name is not this app's.
      String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
      int importance = NotificationManager.IMPORTANCE_HIGH;
      // The channel id "1001" is fixed, so calling init again finds the existing channel rather
      // than adding a second one.
      NotificationChannel channel = new NotificationChannel("1001", name, importance);
      channel.enableLights(true);
      channel.setLightColor(Color.RED);
      channel.setShowBadge(true);
      mNotificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * The outer null check skips locking once the instance exists; the inner check stops two threads
   * that both saw null from each creating an instance.
   */
  public static ObtarenEaPushManager getInstance() {
    if (sInstance == null) {
      synchronized (ObtarenEaPushManager.class) {
        if (sInstance == null) {
          sInstance = new ObtarenEaPushManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * The token request runs on a new thread because getToken blocks while it contacts the service.
   * A missing app_id or any other exception is only logged, and an empty token uploads nothing.
   */
  private void getToken(final Context context) {
    Log.i(TAG, "get token: begin");

    // get token
    new Thread() {
      @Override
      public void run() {
        try {
          String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
          Log.i(TAG, "appId:" + appId);
          String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
          if (!TextUtils.isEmpty(token)) {
            Log.i(TAG, "get token:" + token);
            CommonUtil.uploadToken("huawei", token);
          }
        } catch (Exception e) {
          Log.e(TAG, "getToken failed, " + e);
        }
      }
    }.start();
  }

  private void initOppoPush(Context context, String appKey, String appSecret) {
    // Called once before the isSupportPush check, with its result discarded; the check and the registration
    // that follow rely on this order.
    com.heytap.mcssdk.PushManager.getInstance();

    if (com.heytap.mcssdk.PushManager.isSupportPush(context)) {
      com.heytap.mcssdk.PushManager.getInstance().register(context, appKey, appSecret, new com.heytap.mcssdk.callback.PushAdapter() {
        @Override
        public void onRegister(int responseCode, String registerId) {
          // A response code of 0 means success and uploads the register id; any other code is
          // logged and nothing is uploaded.
          if (responseCode == 0) {
            Log.i(TAG, "注册成功，registerId=" + registerId);
            /**
             * 此处上传deviceToken
             */
            CommonUtil.uploadToken("oppo", registerId);
          } else {
            Log.e(TAG, "注册失败 ：" + responseCode);
          }
        }
      });
    }
  }

  /**
   * Returns without registering when the context is null or the app's own ApplicationInfo with
   * meta-data cannot be read.
   */
  private void registerPush(Context context) {
    if (context == null) {
      return;
    }

    ApplicationInfo appInfo = null;
    try {
      appInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (appInfo == null) {
      return;
    }
    try {
      // On a Xiaomi device outside the main process shouldInit is false, so the chain goes on to
      // the later vendor checks instead of stopping here.
      if (DeviceUtil.isXiaomiDevice() && shouldInit(context)) {
        //小米
        String xiaomiAppID = appInfo.metaData.getString("XIAOMI_APPID").replace("EA=", "");
        String xiaomiAppKey = appInfo.metaData.getString("XIAOMI_APPKEY").replace("EA=", "");
        Log.i(TAG, "xiaomiAppID = " + xiaomiAppID + "; xiaomiAppKey = " + xiaomiAppKey);
        if (xiaomiAppID.isEmpty() || xiaomiAppKey.isEmpty()) {
          Log.e(TAG, "xiaomi appID or appKey is empty");
          return;
        }
        MiPushClient.registerPush(context.getApplicationContext(), xiaomiAppID, xiaomiAppKey);
        // The id is read right after the register call and may still be empty. In that case
        // nothing is uploaded from here.
        String regID = MiPushClient.getRegId(context.getApplicationContext());
        Log.i(TAG, "xiaomiID = " + xiaomiAppID + "; xiaomiAppKey = " + xiaomiAppKey + "; regID = "
            + regID);

        if (regID != null && !regID.isEmpty()) {
          CommonUtil.uploadToken("xiaomi", regID);
        }

      } else if (DeviceUtil.isOppoDevice()) {
        //Oppo
        String oppoAppKey = appInfo.metaData.getString("OPPO_APPKEY");
        String oppoAppSecret = appInfo.metaData.getString("OPPO_APPSECRET");
        Log.i(TAG, "oppoAppKey = " + oppoAppKey);
        if (oppoAppKey.isEmpty() || oppoAppSecret.isEmpty()) {
          Log.e(TAG, "OPPO appKey or appKey is empty");
          return;
        }
        initOppoPush(context, oppoAppKey, oppoAppSecret);
      } else if (DeviceUtil.isMeizuDevice()) {
        //魅族
        String meizuAppID = appInfo.metaData.getString("MEIZU_APPID").replace("EA=", "");
        String meizuAppKey = appInfo.metaData.getString("MEIZU_APPKEY");
        if (meizuAppID.isEmpty() || TextUtils.isEmpty(meizuAppKey)) {
          Log.e(TAG, "MEIZU appID or appKey is empty");
          return;
        }
        // The Meizu result is not handled in this class, so no token is uploaded here for Meizu.
        PushManager.register(context, meizuAppID, meizuAppKey);

      } else if (DeviceUtil.isHuaweiDevice()) {
        //华为
        String huaweiAppID = appInfo.metaData.getString("com.huawei.hms.client.appid");
        // This only checks that the meta-data id is present; the token request in getToken uses
        // the app_id from the AGConnect configuration instead.
        if (huaweiAppID.isEmpty()) {
          Log.e(TAG, "HUAWEI appID is empty");
          return;
        }
        getToken(context);
      } else if (DeviceUtil.isVivoDevice()) {
        Log.d(TAG, "VIVO device push start");
        if (!PushClient.getInstance(context).isSupport()) {
          return;
        }
        // initialize is called before turnOnPush, and the registration id is read only inside the
        // callback, after a success state.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
          @Override
          public void onStateChanged(int state) {
            // 0代表成功
            if (state == 0) {
              String regId = PushClient.getInstance(context).getRegId();
              Log.d(TAG, "打开推送服务成功 :" + regId);
              CommonUtil.uploadToken("vivo", regId);
            } else {
              Log.d(TAG, "打开推送服务失败 : " + state);
            }
          }
        });
      }
    } catch (NullPointerException e) {
      Log.e(TAG, "报空指针异常= " + e);
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 注册是否是主进程
   */
  private boolean shouldInit(Context context) {
    // Returns true only when the running-process list holds an entry with this process's pid whose
    // name equals the application's main process name. An empty list gives false.
    if (context == null) {
      return false;
    }
    ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = context.getApplicationInfo().processName;
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void init(Context context) {
    registerPush(context);
    createNotifyChannel(context);
  }

}
