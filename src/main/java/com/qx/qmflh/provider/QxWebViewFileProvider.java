package com.qx.qmflh.provider;

import androidx.core.content.FileProvider;

/**
 * WebView平台文件提供
 */
public class QxWebViewFileProvider extends FileProvider {
}
