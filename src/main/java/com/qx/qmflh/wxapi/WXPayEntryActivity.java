package com.qx.qmflh.wxapi;

/**
 * 微信支付回调页：同 WXEntryActivity
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
