/*
 * Sets up the title bar and a WebView with JavaScript and DOM storage, then loads the "url" extra.
 * It builds the presenter and calls it once the page has started loading. The "title" extra, when
 * given, fixes the title. Otherwise the page's own title fills it. Back steps through the WebView
 * history before leaving, and the WebView is destroyed with the activity.
 */
package com.qx.qmflh.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.lifecycle.BaseLifecycleActivity;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.QxTitleBar;

/**
 * Native web page (route "/main/nativeWebView", extras "url" and optional "title"): shows the
 * page in a WebView and reports the message as read when it opens.
 */
@Route(path = "/main/nativeWebView")
public class QxNativeWebViewActivity extends BaseLifecycleActivity implements QxNativeWebViewConstruct.View {

    private WebView webView;
    private QxNativeWebViewConstruct.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_web_view);
        QxTitleBar titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_view);
        titleBar.setBackActionOnClickListener(v -> onBackPressed());
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleTxt(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is the extra read above; the page title is used only when that extra was
                // null or empty.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleBar.setTitleTxt(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the page stays blank, but the presenter still runs.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // presenter is assigned only in setPresenter, so the next line needs that call to have
        // happened while the presenter was built or handed to showData.
        showData(new WebViewPresenter(this, this));
        presenter.fetchTaojinMsg();
    }

    @Override
    public void setPresenter(QxNativeWebViewConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and only leaves the activity when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy.
            webView.destroy();
        }
        super.onDestroy();
    }
}
