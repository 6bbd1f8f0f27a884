/*
 * Runs Alipay payment and authorization calls off the main thread and reports their outcome
 * through one WxRespListener. pay and auth store the listener, then start a new thread that calls
 * the blocking PayTask.payV2 or AuthTask.authV2. The raw result map is posted to a Handler as a
 * MSG_PAY or MSG_AUTH message, and handleMessage wraps it in PayResult or AuthResult before
 * calling success or fail. Since the listener is a single field, the most recent pay or auth call
 * decides who receives the next result, even one from an earlier call.
 */
package com.qx.qmflh.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.qx.login.core.listener.WxRespListener;

import java.util.Map;

public class AlipayManager {

    private static final int MSG_PAY = 1;
    private static final int MSG_AUTH = 2;

    private static AlipayManager instance;

    public static AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    private WxRespListener listener = null;

    /**
     * A Handler made with no Looper binds to the thread that creates this manager, so the first
     * getInstance call decides which thread runs the listener callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("QX_ALIPAY", "resultInfo:" + resultInfo);
                    // With no listener the pay result is only logged and then dropped.
                    if (listener == null) return;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.success(payResult);
                    } else {
                        listener.fail(payResult);
                    }
                    break;
                }
                case MSG_AUTH: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        if (listener != null) {
                            listener.success(authResult.getAuthCode());
                        }

                    } else {
                        if (listener != null) {
                            listener.fail(authResult.getAuthCode());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Writes one "key=>value" line per entry, for example a bundle holding a=1 gives "a=>1\n"; a
     * null bundle yields the text "null", and line order follows keySet.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    public void onClick(View v) {
    }

    private void doAuth(Activity activity, String orderInfo) {
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks until the SDK returns, which is why auth runs this on its own thread.
        Map<String, String> result = authTask.authV2(orderInfo, true);

        // Sending through the handler moves result handling from the worker thread onto the
        // handler's thread.
        Message msg = new Message();
        msg.what = MSG_AUTH;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private void doPay(Activity activity, String payInfo) {
        PayTask alipay = new PayTask(activity);
        // Blocks like authV2; the result map becomes msg.obj and is read back as Map in
        // handleMessage.
        Map<String, String> result = alipay.payV2(payInfo, true);
        Log.i("QX_ALIPAY", result.toString());

        Message msg = new Message();
        msg.what = MSG_PAY;
        msg.obj = result;
        handler.sendMessage(msg);
    }


    private static void showMessage(Context context, String msg) {
        showDialog(context, msg, null);
    }

    private static void showDialog(Context context, String msg, DialogInterface.OnDismissListener dismissListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dismissListener)
                .show();
    }

    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces any listener from an earlier call before starting, and each call starts a fresh
     * thread.
     */
    public void auth(final Activity activity, String info, WxRespListener listener) {
        this.listener = listener;
        Runnable authRunnable = () -> {
            AlipayManager.this.doAuth(activity, info);
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    public void pay(final Activity activity, String info, WxRespListener listener) {
        this.listener = listener;
        Runnable payRunnable = () -> {
            AlipayManager.this.doPay(activity, info);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the dialog directly on the calling thread, so this needs an Activity context on the
     * UI thread.
     */
    public void showSdkVersion(Activity activity) {
        PayTask payTask = new PayTask(activity);
        String version = payTask.getVersion();
        showMessage(activity, "支付宝sdk版本：" + version);
    }
}
