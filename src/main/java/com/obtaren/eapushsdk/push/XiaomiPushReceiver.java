/*
 * Receives callbacks from the Xiaomi push client library and mostly writes them to the log. Its
 * one action is in onCommandResult: a successful "register" command hands the first command
 * argument, the registration ID, to CommonUtil.uploadToken under the "xiaomi" key. The other
 * callbacks only log the message. The permission callback first lets the base class handle the
 * request.
 */
package com.obtaren.eapushsdk.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.obtaren.eapushsdk.utils.CommonUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "registerPush";
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Puts a leading space and one space after each element, so {"a","b"} becomes " a b ".
     */
    public String arrayToString(String[] args){
        StringBuilder result = new StringBuilder(" ");
        for(String arg : args){
            result.append(arg).append(" ");
        }
        return result.toString();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "XiaomiPushReceiver - onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first argument, or null when the list is missing or empty, so the lookup never
        // throws on a short list.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success. Any other code is only logged, and no token is
            // uploaded.
            if (message.getResultCode() == 0L) {
                Log.i(TAG, "XiaomiPushReceiver - regID = " + cmdArg1);
                CommonUtil.uploadToken("xiaomi", cmdArg1);
            } else {
                Log.e(TAG, "XiaomiPushReceiver - reg push id failed :"+ message.getResultCode());
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "XiaomiPushReceiver - onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e(TAG, "XiaomiPushReceiver - onNotificationMessageClicked is called. "  + message.toString());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "XiaomiPushReceiver - onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "XiaomiPushReceiver - onReceiveRegisterResult is called. " + message.toString());
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.e(TAG, "XiaomiPushReceiver - onRequirePermissions is called. need permission" + arrayToString(permissions));
    }
}
