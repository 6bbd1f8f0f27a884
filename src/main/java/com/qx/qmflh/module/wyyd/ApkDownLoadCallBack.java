/*
 * Reports an APK download's progress, its saved file path, or a failure message.
 */
package com.qx.qmflh.module.wyyd;

public interface ApkDownLoadCallBack {
    void onProgress(int progress);
    void onSuccess(String filePath);
    void onFailure(String msg);
}
