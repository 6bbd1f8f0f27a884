/*
 * Shows a web page from a given URL in a full-screen dialog with cancel, confirm and close
 * controls. initData configures the WebView and loads the URL. The three controls reach onClick
 * through the binding class; onClick reports confirm or cancel to the listener and then always
 * dismisses.
 */
package com.qx.qmflh.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

/**
 * 退出话费充值活动弹窗
 */
public class PhoneRechargeQuitActDialog extends BaseDialogFragment {

    @BindView(R.id.webview)
    WebView webView;

    private Context context;

    private QxDialogListener listener;

    private String url;

    public PhoneRechargeQuitActDialog(@NonNull Context context, String url, QxDialogListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * JavaScript is enabled before the load. A null or empty url loads nothing.
     */
    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initBind(android.view.View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void initWindow(android.view.Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.img_close})
    public void onClick(View view) {
        // tv_confirm and img_close both report confirm(null); only tv_cancel reports cancel. Any
        // other id gets no listener call, but the dialog still closes.
        switch (view.getId()) {
            case R.id.tv_confirm:
                listener.confirm(null);
                break;
            case R.id.img_close:
                listener.confirm(null);
                break;
            case R.id.tv_cancel:
                listener.cancel();
                break;
        }
        // Dismissal comes after the listener call, so the listener runs while the dialog is still
        // showing.
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable t) {}
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_quit_act;
    }

}
