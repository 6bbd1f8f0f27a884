/*
 * Builds the layout configurations for the one-tap phone auth page. The portrait version sets the
 * page title and adds a text entry for using another phone number. That entry opens the SMS page
 * in bind mode when a bind sid is given, and in login mode otherwise. The landscape version is the
 * builder's default.
 */
package com.qx.login.core.shan_yan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.qx.login.LoginManager;
import com.qx.login.core.constant.LoginPageType;
import com.qx.qmflh.R;

/**
 * 闪验授权页配置
 */
public class ConfigUtils {

    /**
     * 竖屏授权页：标题，以及跳转短信验证码页的"其他手机号"入口（有绑定sid时为绑定，否则为登录）
     */
    public static ShanYanUIConfig getCJSConfig(Context context, String title, String bindSid) {
        // A null or empty sid means login mode; the same flag picks both the label and the page
        // type, so the two always match.
        boolean bind = !TextUtils.isEmpty(bindSid);
        TextView otherPhone = new TextView(context);
        otherPhone.setText(bind ? R.string.login_other_phone_bind : R.string.login_other_phone_login);
        return new ShanYanUIConfig.Builder()
                .setNavText(title)
                .addCustomView(otherPhone, true, false, (ctx, view) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(LoginManager.LOGIN_PAGE_TYPE, bind ? LoginPageType.SMS_BIND : LoginPageType.SMS_LOGIN);
                    // The sid is passed even in login mode, where it is null or empty; the SMS
                    // page uses it only when binding.
                    bundle.putString(LoginManager.LOGIN_BIND_SID, bindSid);
                    ARouter.getInstance().build("/login/loginBySms").with(bundle).navigation();
                })
                .build();
    }

    /**
     * 横屏授权页
     */
    public static ShanYanUIConfig getCJSLandscapeUiConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
