/*
 * Wraps the Kepler SDK in two pairs of static entry points: one pair starts the SDK
 * asynchronously, the other opens a link in the SDK's app web view page. The variants without a
 * callback pass null, and each use of the callback is guarded by a null check. Results are logged
 * under the Kepler tag.
 */
package com.qx.qmflh.module.jd;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.qx.base.BaseApplication;

public class KeplerHelper {
    static public void initKepler(Application application, String appKey, String appSecret) {
        KeplerHelper.initKeplerWithCallback(application, appKey, appSecret, null);
    }

    /**
     * The outcome reaches the callback as a single message string, on failure or on success, so
     * callers can tell the two apart only by the text.
     */
    static public void initKeplerWithCallback(Application application, String appKey, String appSecret, Callback callback) {
        KeplerApiManager.asyncInitSdk(application, appKey, appSecret, new     AsyncInitListener() {
            @Override
            public void onFailure() {
                Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                if (callback == null) {
                    return;
                }
                callback.invoke("Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
            }

            @Override
            public void onSuccess() {
                Log.i("Kepler", "Kepler asyncInitSdk onSuccess");
                if (callback == null) {
                    return;
                }
                callback.invoke("Kepler asyncInitSdk onSuccess");
            }
        });
    }

    static public void openJingdong(Context context, String link) {
        KeplerHelper.openJingdongWithCallback(context, link, null);
    }

    static public void openJingdongWithCallback(Context context, String link, Callback callback) {
        Log.i("Kepler", link);
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        // The SDK reports a status code. Only code 0 reaches the callback, as the arguments null
        // and 0; for every other code the callback is never invoked.
        KeplerApiManager.getWebViewService().openAppWebViewPage(context, link, keplerAttachParameter, (code, openURLString)-> {
            // Code 1 is logged as the start and every other code, including 0, as the end, before
            // the specific code is handled below.
            if (code == 1) {
                Log.i("Kepler", "打开京东开始");
            } else {
                Log.i("Kepler", "打开京东结束");
            }
            if (code == 3) {
                Log.i("Kepler", "未安装京东");
                // The toast uses BaseApplication's current activity, not the context passed in.
                Toast.makeText(BaseApplication.currentActivity(), "未安装京东APP", Toast.LENGTH_SHORT).show();
            } else if (code == 4) {
                Log.i("Kepler", "不在白名单");
            } else if (code == 2) {
                Log.i("Kepler", "协议错误");
            } else if (code == 0) {
                Log.i("Kepler", "呼京东成功");
                if (callback != null) {
                    callback.invoke(null, code);
                }
            } else if (code == -1100) {
                Log.i("Kepler", "网络异常");
            }
        });
    }
}
