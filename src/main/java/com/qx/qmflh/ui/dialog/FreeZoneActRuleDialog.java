/*
 * Shows a full-screen dialog with a transparent background, holding a WebView that loads the given
 * url, plus a close image that dismisses it. As a BaseDialogFragment it supplies the layout id,
 * ButterKnife binding, window setup and initData. initData configures the WebView and wires the
 * close click. The context and url are set only by the two-argument constructor. The no-argument
 * constructor leaves url null, so no page is loaded.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class FreeZoneActRuleDialog extends BaseDialogFragment {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.webview)
    WebView webView;

    private Context context;
    private boolean enable;
    private String url;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZoneActRuleDialog() {
    }

    public FreeZoneActRuleDialog(@NonNull Context context, String url) {
        this.enable = true;
        this.context = context;
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_act_rule;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        initWebView();
        // The close listener is wired after the WebView setup, on the views bound in initBind.
        imgClose.setOnClickListener((View v)->onCloseClick(v));
    }

    @Override
    protected void initWindow(Window window) {
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void onCloseClick(View view) {
        closeDialog();
        try {
            // Any Throwable from the trackViewOnClick call is dropped, so the dismiss above
            // stands.
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    private void closeDialog() {
        dismiss();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on before loadUrl, so the page's scripts can run from its first
        // load.
        webSettings.setJavaScriptEnabled(true);
        // A null or empty url skips loading and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

     @Override
    protected int getAnimId() {
        return 0;
    }
}
