/*
 * Hands messages to MyTaskService as the Intent extras "type" and "data". Socket messages go under
 * AppConfig.QX_SOCKET_MSG, and update results go as Gson JSON under "update_check_result".
 */
package com.qx.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.qmflh.UpdateBean;
import com.qx.qmflh.service.MyTaskService;

public class TaskServiceLauncher {
    private static final String logTag = "RnTaskUtil";

    public static void sendSocketMessage(String messageString){
        startTaskService(AppConfig.QX_SOCKET_MSG, messageString);
    }

    public static void sendUpdateResult(UpdateBean.UpdateData data){
        startTaskService("update_check_result", new Gson().toJson(data));
    }
    /**
     *
     * @param type 消息类型
     * @param data 数据
     */
    public static void startTaskService(String type, String data){
        Bundle extras = new Bundle();
        extras.putString("type", type);
        extras.putString("data", data);
        Activity activity = BaseApplication.currentActivity();
        // Without a current activity, the message is dropped with no notice.
        if(activity == null) return;
        Intent intent = new Intent(activity, MyTaskService.class);
        intent.putExtras(extras);
        // From API 26 the service is started with startForegroundService. The service must then
        // call startForeground within the system's time limit.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }
}
