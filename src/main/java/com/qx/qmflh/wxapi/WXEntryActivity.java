/*
 * Hands each intent to WeChatManager, both at launch and on re-delivery, then finishes at once, so
 * no screen stays.
 */
package com.qx.qmflh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qx.login.core.wechat.WeChatManager;

/**
 * 微信回调页：把微信的返回交给 WeChatManager
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatManager.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the newest delivery.
        setIntent(intent);
        WeChatManager.getInstance().handleIntent(intent);
        finish();
    }
}
