/*
 * Starts the MdidSdkHelper device-identifier SDK and reports what it returns. logInitStatus calls
 * InitSdk with this object as the listener and logs the returned status code together with a
 * matching message. OnSupport, called back by the SDK, logs the OAID, VAID and AAID and forwards a
 * code and the OAID to the optional AppIdsUpdater.
 */
package com.qx.app.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void onIdsUpdated(int code, @NonNull String oaid);
    }

    private AppIdsUpdater updater = null;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public MiitHelper() {}

    /**
     * Returns 0 when InitSdk throws; no branch in logInitStatus matches 0, so the logged message
     * stays empty.
     */
    private int initSdk(Context context) {
        int result = 0;
        try {
            result = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            Log.i("QX_OAID", "CallFromReflect Exception: " + e.getMessage());
        }
        return result;
    }

    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        StringBuilder builder = new StringBuilder();
        builder.append("support: " + (support ? "true" : "false") + "\n");
        builder.append("OAID: " + idSupplier.getOAID() + "\n");
        builder.append("VAID: " + idSupplier.getVAID() + "\n");
        builder.append("AAID: " + idSupplier.getAAID() + "\n");
        String idstext = builder.toString();
        Log.i("QX_OAID", "OnSupport:" + idstext);
        // With the no-argument constructor there is no updater, so the ids are only logged.
        if (updater != null) {
            updater.onIdsUpdated(support ? 666666 : 1008611, idSupplier.getOAID());
        }
    }

    public void logInitStatus(Context context) {
        int status = initSdk(context);
        String msg = "";
        if (status == 1008612) {
            msg = "不支持的设备";
        } else if (status == 1008613) {
            msg = "加载配置文件出错";
        } else if (status == 1008611) {
            msg = "不支持的设备厂商";
        } else if (status == 1008614) {
            msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
        } else if (status == 1008615) {
            msg = "反射调用出错";
        }
        Log.i("QX_OAID", "CallFromReflect status: " + status+"_"+msg);
    }
}
