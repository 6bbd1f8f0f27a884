/*
 * WeChat login screen, which instead binds WeChat to the session given by the bind sid when the
 * page type is WX_BIND. The WeChat button starts wechatAuth. The phone entry, hidden in bind mode,
 * opens one-tap phone auth: success logs in with its result, cancel shows a toast, and failure
 * falls back to the SMS login route. LoginListener is shared with LoginBySmsActivity. After a
 * successful login it fetches user information and then posts the code-5 login event. Both screens
 * close themselves on that event, even when the user-information request fails.
 */
package com.qx.login.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.UserInfoResult;
import com.qx.base.listener.QxCommonListener;
import com.qx.base.utils.EventBusUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.constant.LoginPageType;
import com.qx.login.core.listener.WxRespListener;
import com.qx.login.core.shan_yan.ShanYanHelper;
import com.qx.qmflh.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 微信登录页（/login/login）；LoginPageType 为 WX_BIND 时用 loginBindSid 绑定微信
 */
public class LoginByWxActivity extends AppCompatActivity {
    /**
     * Null unless in WX_BIND mode, so wechatAuth receives null for a plain login.
     */
    private String bindSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_wx);
        boolean bind = LoginPageType.WX_BIND.equals(getIntent().getStringExtra(LoginManager.LOGIN_PAGE_TYPE));
        bindSid = bind ? getIntent().getStringExtra(LoginManager.LOGIN_BIND_SID) : null;
        TextView title = findViewById(R.id.tv_login_title);
        Button wxLogin = findViewById(R.id.btn_wx_login);
        TextView phoneLogin = findViewById(R.id.tv_phone_login);
        title.setText(bind ? R.string.login_wx_bind_title : R.string.login_wx_title);
        wxLogin.setText(bind ? R.string.login_wx_bind : R.string.login_wx);
        // Phone login is offered only for plain login and is hidden while binding WeChat.
        phoneLogin.setVisibility(bind ? View.GONE : View.VISIBLE);
        wxLogin.setOnClickListener(v -> LoginManager.getInstance().wechatAuth(bindSid, new LoginListener()));
        phoneLogin.setOnClickListener(v -> loginByShanYan());
        EventBusUtils.register(this);
    }

    /**
     * 闪验一键登录，不可用时转短信验证码登录
     */
    private void loginByShanYan() {
        // The auth page title is set before opening it; the second argument is passed as null.
        ShanYanHelper.getInstance().setAuthThemeConfig(getString(R.string.login_shanyan_title), null);
        ShanYanHelper.getInstance().openLoginAuth(new QxCommonListener() {
            @Override
            public void success(Object obj) {
                // The success payload is cast to String and handed to loginByShanYan, so the
                // helper must report a String here.
                LoginManager.getInstance().loginByShanYan((String) obj, new LoginListener());
            }

            @Override
            public void cancel(Object obj) {
                Toast.makeText(LoginByWxActivity.this, R.string.login_shanyan_cancel, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(Object obj) {
                // When one-tap auth cannot be used, the SMS route opens in plain login mode,
                // without a bind sid.
                Bundle bundle = new Bundle();
                bundle.putString(LoginManager.LOGIN_PAGE_TYPE, LoginPageType.SMS_LOGIN);
                ARouter.getInstance().build("/login/loginBySms").with(bundle).navigation(LoginByWxActivity.this);
            }

            @Override
            public void complete(Object obj) {
            }
        });
    }

    /**
     * 登录（绑定）成功的页面关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(EventMessage<LoginEvent> event) {
        // Same check as the SMS screen: only a successful code-5 event closes this page.
        if (event.getCode() == 5 && event.getData() != null && event.getData().loginResult) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * 登录成功：用户信息（含免单专区活动状态，首页恢复页签时读取）查回后通知登录结果（EventMessage code 5）；
     * 查询失败也通知，登录页照常关闭
     */
    static class LoginListener implements WxRespListener {
        @Override
        public void success(Object o) {
            // Fetches the user's information once login succeeds, with an empty parameter map and
            // NO_CACHE so a cached copy is not used.
            HttpApi api = new HttpApi("restrict", "ma.v1.user.information.get");
            LoaderManager.getInstance().postJson(null, api, new HashMap<>(), CacheMode.NO_CACHE, UserInfoResult.class, new NetCallBack() {
                @Override
                public <T> void callBack(Observable<T> observable) {
                    // Results arrive on the main thread before the user data is stored and the
                    // event is posted.
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                        UserInfoResult.Data data = ((UserInfoResult) result).data;
                        // Null data skips storing, but the login event is still posted below.
                        if (data != null) {
                            LoginManager.getInstance().setUserInfoInfo(data);
                        }
                        // The same event is posted by the error handler too, so the login page
                        // closes whether or not the information request succeeds.
                        EventBusUtils.post(new EventMessage<>(5, new LoginEvent(true)));
                    }, e -> EventBusUtils.post(new EventMessage<>(5, new LoginEvent(true))));
                }
            });
        }

        @Override
        public void fail(Object o) {
        }

        @Override
        public void cancel(Object o) {
        }

        @Override
        public void complete(Object o) {
        }
    }
}
