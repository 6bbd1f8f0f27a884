package com.qx.qmflh.provider;

import androidx.core.content.FileProvider;

/**
 * bugly文件提供
 */
public class BuglyFileProvider extends FileProvider {
}
