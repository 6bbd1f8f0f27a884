/*
 * Shows an HTML dialog in a WebView, and the page drives it through a JavaScript bridge registered
 * as EA_HybridObj. The constructor resolves placeholder text in the HTML and fixes size bounds
 * from the screen. onCreate loads the HTML; when the page finishes, it calls setWebViewHeight with
 * its scroll size, and the view is resized within those bounds. The page reports presses through
 * click, which maps a position to a button map, reports the event, notifies the DialogManager
 * listener and dismisses. Dismissal detaches the bridge and destroys the WebView, and show reports
 * an impression.
 */
package com.obtaren.easdk.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.MainHandler;
import com.obtaren.easdk.util.StartActivityUtils;

import java.util.Map;
import java.util.regex.Matcher;

public class H5Dialog extends Dialog {
    private static final String JS_OBJ_NAME = "EA_HybridObj";
    private static final String TAG = "H5Dialog";
    private WebView webView;
    private final Context context;
    private final String activityId;
    private final Map<String, Object> title;
    private final Map<String, Object> content;
    private String h5Data;
    private final Map<String, Object> leftButtonBean;
    private final Map<String, Object> middleButtonBean;
    private final Map<String, Object> rightButtonBean;
    private final DialogManager.DialogClickListener listener;
    /**
     * Size bounds in px are fixed at construction: width 70% to 90% of the screen width, height
     * 20% to 90% of the screen height. For example, a 1080 by 2400 screen gives width 756 to 972
     * and height 480 to 2160.
     */
    private final int webViewMaxWidth;
    private final int webViewMaxHeight;
    private final int webViewInitWidth;
    private final int webViewInitHeight;

    public H5Dialog(Context context, String activityId, Map<String, Object> title, Map<String, Object> content,
                    String h5Data, Map<String, Object> leftButtonBean, Map<String, Object> middleButtonBean,
                    Map<String, Object> rightButtonBean, DialogManager.DialogClickListener listener) {
        super(context);
        this.context = context;
        this.activityId = activityId;
        this.title = title;
        this.content = content;
        // Runs after title and content are assigned, because handleDefaultText reads them.
        this.h5Data = handleDefaultText(h5Data);
        this.leftButtonBean = leftButtonBean;
        this.middleButtonBean = middleButtonBean;
        this.rightButtonBean = rightButtonBean;
        this.listener = listener;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        webViewMaxWidth = (int) (displayMetrics.widthPixels * 0.9);
        webViewMaxHeight = (int) (displayMetrics.heightPixels * 0.9);
        webViewInitWidth = (int) (displayMetrics.widthPixels * 0.7);
        webViewInitHeight = (int) (displayMetrics.heightPixels * 0.2);
    }

    /**
     * Same flow as the text dialog's left button, without dismissing. It reports code 4 with the
     * label, and if CommonUtils.checkStrInvalid accepts clickEvent, it notifies the listener with
     * true and starts the target; otherwise it notifies with false. click dismisses afterwards.
     */
    private void clickButtonLeft(String text) {
        CommonUtils.uploadEvent("$clickDialog", 4, activityId, text);
        if (CommonUtils.checkStrInvalid((String) leftButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) leftButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * Middle button variant, with code 6.
     */
    private void clickButtonMiddle(String text) {
        CommonUtils.uploadEvent("$clickDialog", 6, activityId, text);
        if (CommonUtils.checkStrInvalid((String) middleButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) middleButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * Right button variant, with code 5.
     */
    private void clickButtonRight(String text) {
        CommonUtils.uploadEvent("$clickDialog", 5, activityId, text);
        if (CommonUtils.checkStrInvalid((String) rightButtonBean.get("clickEvent"))) {
            clickEvent(false, true);
            StartActivityUtils.startActivity(context, (String) rightButtonBean.get("clickEvent"));
        } else {
            clickEvent(false, false);
        }
    }

    /**
     * Here click passes isClose true for the "close" position, which leads to onDialogClose.
     */
    private void clickEvent(boolean isClose, boolean isClickButton) {
        if (null != listener && isClose) {
            listener.onDialogClose(activityId);
        } else if (null != listener) {
            listener.onDialogClick(activityId, isClickButton);
        }
    }

    /**
     * If the title text contains "${event." and defaultText is non-empty, the first
     * <title_replace>…</title_replace> match is replaced by that default; content works the same
     * way with <content_replace>. The greedy .* does not cross line breaks, so on one line it
     * spans from the first opening tag to the last closing tag. quoteReplacement keeps a $ or \ in
     * the default from being read as a group reference, and DialogManager.deleteReplaceText
     * post-processes the result.
     */
    private String handleDefaultText(String data) {
        String titleText = (String) title.get("text");
        String titleDefaultText = (String) title.get("defaultText");
        if (titleText.contains("${event.") && !TextUtils.isEmpty(titleDefaultText)) {
            data = data.replaceFirst("<title_replace>.*</title_replace>", Matcher.quoteReplacement(titleDefaultText));
        }
        String contentText = (String) content.get("text");
        String contentDefaultText = (String) content.get("defaultText");
        if (contentText.contains("${event.") && !TextUtils.isEmpty(contentDefaultText)) {
            data = data.replaceFirst("<content_replace>.*</content_replace>", Matcher.quoteReplacement(contentDefaultText));
        }
        return DialogManager.deleteReplaceText(data);
    }

    // Called from the page's JavaScript with the clicked position
    @JavascriptInterface
    public void click(String data) {
        // Expects JSON such as {"position":"right"}. An empty or missing position returns without
        // dismissing, but any other non-empty value, known or not, reaches dismiss.
        try {
            LogUtils.i(TAG, "click position: " + data);
            // A null or malformed payload throws inside the try, is only logged, and the dialog
            // stays shown.
            String value = JSON.parseObject(data).getString("position");
            if (TextUtils.isEmpty(value)) return;
            if (value.equals("left")) {//左侧点击事件
                // A position whose button map is null is ignored, but the dialog still dismisses.
                if (null != leftButtonBean) {
                    clickButtonLeft((String) leftButtonBean.get("text"));
                }
            }
            if (value.equals("middle")) {//中间点击事件
                if (null != middleButtonBean) {
                    clickButtonMiddle((String) middleButtonBean.get("text"));
                }
            }
            if (value.equals("right")) {//右侧点击事件
                if (null != rightButtonBean) {
                    clickButtonRight((String) rightButtonBean.get("text"));
                }
            }
            // "close" reports code 3 and leads to onDialogClose instead of onDialogClick.
            if (value.equals("close")) {//关闭点击事件
                CommonUtils.uploadEvent("$closeDialog", 3, activityId, null);
                clickEvent(true, false);
            }
            dismiss();
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate " + h5Data);
        try {
            // Any failure during setup is only logged, which can leave the dialog without a
            // content view.
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Exposes this dialog's @JavascriptInterface methods, click and setWebViewHeight, to
            // the page as window.EA_HybridObj.
            webView.addJavascriptInterface(H5Dialog.this, JS_OBJ_NAME);
            webView.setHorizontalScrollBarEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Applies only on API 21 and later, letting the page load http resources.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.loadData(h5Data, "text/html; charset=UTF-8", null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Asks the page for its body scroll size, which comes back through the bridge
                    // into setWebViewHeight.
                    webView.loadUrl("javascript:window.EA_HybridObj.setWebViewHeight(" +
                            "document.body.scrollWidth, document.body.scrollHeight)");
                }
            });
            // Starts at the minimum size; setWebViewHeight resizes it later.
            setContentView(webView, new ViewGroup.LayoutParams(webViewInitWidth, webViewInitHeight));
            // Detaches the bridge, then frees the WebView; any error is only logged.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        webView.removeJavascriptInterface(JS_OBJ_NAME);
                        webView.destroy();
                    } catch (Throwable e) {
                        LogUtils.e(TAG, e.toString());
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @JavascriptInterface
    public void setWebViewHeight(final int webViewWidth, final int webViewHeight) {
        // Layout changes are posted through MainHandler rather than made on the thread of the
        // bridge call.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {//将js webview的长和宽的参数值转化成px
                    // The page reports CSS pixels, so each value is scaled by display density and
                    // clamped. For example, at density 2.75 a width of 400 becomes 1100, above the
                    // 972 maximum of a 1080-wide screen, so 972 is used. A height of 100 becomes
                    // 275, below the 480 minimum of a 2400-tall screen, so 480 is used.
                    int webWidth = (int) (webViewWidth * getContext().getResources().getDisplayMetrics().density);
                    if (webWidth < webViewInitWidth) webWidth = webViewInitWidth;
                    else if (webWidth > webViewMaxWidth) webWidth = webViewMaxWidth;
                    int webHeight = (int) (webViewHeight * getContext().getResources().getDisplayMetrics().density);
                    if (webHeight < webViewInitHeight) webHeight = webViewInitHeight;
                    else if (webHeight > webViewMaxHeight) webHeight = webViewMaxHeight;

                    // Reuses the params set by setContentView; if onCreate left webView null, this
                    // throws and the error is logged.
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.width = webWidth;
                    params.height = webHeight;
                    webView.setLayoutParams(params);
                } catch (Throwable e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The impression is reported with code 1 after super.show(), on every show call.
        CommonUtils.uploadEvent("$impDialog", 1, activityId, null);
    }
}
