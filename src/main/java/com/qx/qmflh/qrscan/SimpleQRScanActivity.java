/*
 * Handles results from the library's QR capture screen. Every non-empty result goes to JavaScript
 * as an event. A result that contains the exchange path opens an exchange-code web page, and the
 * screen then closes. Destroying the screen sends a close event.
 */
package com.qx.qmflh.qrscan;

import com.qx.base.config.HostConfig;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qx.qmflh.module.jsevent.JsEventModule;
import com.qx.app.utils.AppRouter;

import io.github.xudaojie.qrcodelib.CaptureActivity;

/**
 * 二维码扫描
 */
public class SimpleQRScanActivity extends CaptureActivity {

    @Override
    protected void handleResult(String result) {
        // An empty result only shows a retry toast and keeps the scanner open.
        if (!TextUtils.isEmpty(result)) {
            JsEventModule.sendEvent(RESULT_EVENT, result);

            if(result.contains("/app_h5/exchange")) {
                // The ? is escaped because split takes a regex. For a result like
                // …/app_h5/exchange?code=AB12, paramLink[1] is code=AB12.
                String[] paramLink = result.split("\\?");

                if (paramLink.length > 1) {
                    String param = paramLink[1];
                    // This is reached when split yields an empty second part, as for …exchange??x.
                    // A lone trailing ? gives length 1 instead, because split drops trailing empty
                    // strings.
                    if (TextUtils.isEmpty(param)) {
                        Toast.makeText(SimpleQRScanActivity.this, "未识别到有效内容，请重试", Toast.LENGTH_SHORT).show();
                        restartPreview();
                        finish();
                        return;
                    }

                    AppRouter.openWebView(HostConfig.get(HostConfig.H5) + "/#/app_h5/exchange_code?" + param);
                }
            } else {
                Toast.makeText(SimpleQRScanActivity.this, "未识别到有效内容，请重试", Toast.LENGTH_SHORT).show();
            }
            // Any non-empty result closes the scanner, whether or not a page was opened.
            restartPreview();
            finish();
        } else {
            Toast.makeText(SimpleQRScanActivity.this, "识别失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        // The close event is sent before super, with an empty string as its data.
        JsEventModule.sendEvent(CLOSE_EVENT, "");
        super.onDestroy();
    }
    //扫描结果
    private final static String RESULT_EVENT = "qr_scan_result";
    //关闭二维码扫描
    private final static String CLOSE_EVENT = "qr_scan_close";
}
