/*
 * Shows a web page in a dialog and lets the page drive it. onCreateView builds a
 * JavaScript-enabled WebView above a close row and binds this object as EA_HybridObj.
 * setUiBeforShow reports an impression and loads h5Url. close() serves both the close row and the
 * page's "close" message, so the two paths report and notify alike.
 */
package com.obtaren.easdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.MainHandler;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The page dialog: shows the page at h5Url with a close button. The page can answer through the
 * same EA_HybridObj.click({"position": ...}) bridge as H5Dialog: "close" closes, any other position
 * counts as a click.
 */
public class WebDialog extends BaseDialog<WebDialog> {
    private static final String TAG = "WebDialog";
    private static final String JS_OBJ_NAME = "EA_HybridObj";
    private final Context context;
    private final String activityId;
    private final String h5Url;
    private final DialogManager.DialogClickListener listener;
    private WebView webView;
    private TextView closeView;

    public WebDialog(Activity context, String activityId, String h5Url, DialogManager.DialogClickListener listener) {
        super(context);
        this.context = context;
        this.activityId = activityId;
        this.h5Url = h5Url;
        this.listener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Exposes this dialog's @JavascriptInterface methods, here only click, to the page.
        webView.addJavascriptInterface(this, JS_OBJ_NAME);
        // 60% of the screen height in pixels, truncated: a 1999 px tall screen gives 1199.4, which
        // becomes 1199.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.parseColor("#333333"));
        closeView.setGravity(Gravity.CENTER);
        closeView.setPadding(0, dp2px(10), 0, dp2px(10));
        layout.addView(closeView);
        return layout;
    }

    @Override
    public void setUiBeforShow() {
        CommonUtils.uploadEvent("$impDialog", 1, activityId, null);
        webView.loadUrl(h5Url);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Shared by the close row and the bridge: it reports type 3, dismisses the dialog, then
     * notifies the listener.
     */
    private void close() {
        CommonUtils.uploadEvent("$closeDialog", 3, activityId, null);
        dismiss();
        if (listener != null) {
            listener.onDialogClose(activityId);
        }
    }

    /**
     * Page script calls this on a WebView thread, not the UI thread, so the work is posted through
     * MainHandler before it touches the dialog.
     */
    @JavascriptInterface
    public void click(final String data) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // data must be a JSON object; anything else throws and is logged below,
                    // leaving the dialog open.
                    String position = JSON.parseObject(data).getString("position");
                    if (TextUtils.isEmpty(position)) {
                        return;
                    }
                    if (position.equals("close")) {
                        close();
                        return;
                    }
                    // Maps position to an event type: {"position":"left"} sends 4, "right" sends
                    // 5, and any other non-empty value sends 6.
                    CommonUtils.uploadEvent("$clickDialog", position.equals("left") ? 4 : position.equals("right") ? 5 : 6, activityId, null);
                    dismiss();
                    if (listener != null) {
                        // Always false here, so a click from the page never opens a target.
                        listener.onDialogClick(activityId, false);
                    }
                } catch (Throwable e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }
}
