/*
 * Exposes native logging to JavaScript under the module name "Loger". The debug, error and info
 * methods forward each message to QxLog. The uploadLog method asks QxLogHelper to upload logs for
 * the main user id from LoginManager, and it settles the JavaScript promise only through the
 * success listener.
 */
package com.qx.qmflh.module.rnlog;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.log.QxLog;
import com.qx.base.log.QxLogHelper;
import com.qx.login.LoginManager;

/**
 * Description: rn日志
 */
public class RnLogModule extends ReactContextBaseJavaModule {
    /**
     * Every message logged from JavaScript uses this one tag, so all such lines show up as
     * RnLogModule.
     */
    private String TAG = RnLogModule.class.getSimpleName();
    private static ReactApplicationContext reactContext;


    public RnLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "Loger";
    }

    /**
     * 调式日志
     *
     * @param msg 日志信息
     */
    @ReactMethod
    public void debug(String msg) {
        QxLog.d(TAG, msg);
    }


    /**
     * 错误日志
     *
     * @param error 错误信息
     */
    @ReactMethod
    public void error(String error) {
        QxLog.e(TAG, error);
    }


    /**
     * 普通日志
     *
     * @param msg 普通信息
     */
    @ReactMethod
    public void info(String msg) {
        QxLog.i(TAG, msg);
    }

    /**
     * 上传日志
     *
     * @param promise 上传成功时返回true
     */
    @ReactMethod
    public void uploadLog(final Promise promise) {
        QxLogHelper.getInstance().uploadLog(LoginManager.getInstance().getMainUserId(), new QxSuccessListener() {
            @Override
            public void success(Object obj) {
                // Resolves with true whatever object the listener passes in.
                promise.resolve(true);
            }
        });
    }
}
