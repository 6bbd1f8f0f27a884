/*
 * SMS-code login screen, which instead binds a phone number when it is opened in bind mode.
 * onCreate reads the page type and bind sid from the intent, labels the title and button to match,
 * and registers on the event bus. Requesting a code checks the phone field, asks LoginManager to
 * send a code, and starts a 60-second countdown once the send succeeds. Submitting checks both
 * fields, then calls bindByPhone or loginByPhone with the shared LoginByWxActivity.LoginListener.
 * That listener later posts the code-5 event that makes onLoginResult close this screen. onDestroy
 * cancels the countdown and undoes the event registration.
 */
package com.qx.login.core.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.login.LoginManager;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.constant.LoginPageType;
import com.qx.login.core.listener.WxRespListener;
import com.qx.qmflh.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证码登录页（/login/loginBySms）；LoginPageType 为 SMS_BIND 时用 loginBindSid 绑定手机号
 */
public class LoginBySmsActivity extends AppCompatActivity {
    /**
     * Wait before another code can be requested: 60,000 ms, counted down in 1,000 ms ticks, so the
     * label shows about 60 steps.
     */
    private static final long CODE_INTERVAL = 60_000L;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    /**
     * Stays null until a code has been sent, so onDestroy must check it before cancelling.
     */
    private CountDownTimer countDown;
    /**
     * True only when the intent's page type equals SMS_BIND; a missing or different extra means a
     * plain login.
     */
    private boolean bind;
    private String bindSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_sms);
        bind = LoginPageType.SMS_BIND.equals(getIntent().getStringExtra(LoginManager.LOGIN_PAGE_TYPE));
        // Read in both modes but used only by bindByPhone; it may be null.
        bindSid = getIntent().getStringExtra(LoginManager.LOGIN_BIND_SID);
        etPhone = findViewById(R.id.et_sms_phone);
        etCode = findViewById(R.id.et_sms_code);
        tvGetCode = findViewById(R.id.tv_sms_get_code);
        TextView title = findViewById(R.id.tv_sms_title);
        Button submit = findViewById(R.id.btn_sms_login);
        title.setText(bind ? R.string.login_sms_bind_title : R.string.login_sms_title);
        submit.setText(bind ? R.string.login_sms_bind : R.string.login_sms);
        tvGetCode.setOnClickListener(v -> getSmsCode());
        submit.setOnClickListener(v -> submit());
        // Needed for onLoginResult to receive events; onDestroy unregisters to match.
        EventBusUtils.register(this);
    }

    private void getSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Bind mode sends SMS_BIND as the code type, while login mode sends null.
        LoginManager.getInstance().getSmsCode(phone, bind ? LoginPageType.SMS_BIND : null, new WxRespListener() {
            @Override
            public void success(Object o) {
                Toast.makeText(LoginBySmsActivity.this, R.string.login_code_sent, Toast.LENGTH_SHORT).show();
                // The countdown starts only after the server reports the code as sent, so a failed
                // request leaves the button usable for a retry.
                startCountDown();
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
        });
    }

    private void startCountDown() {
        // Disabled for the whole interval so no second code can be requested until onFinish
        // enables it again.
        tvGetCode.setEnabled(false);
        countDown = new CountDownTimer(CODE_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59 seconds.
                tvGetCode.setText(getString(R.string.login_code_resend, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(R.string.login_get_code);
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.login_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Bind mode attaches the phone to the session named by bindSid; otherwise the phone and
        // code log in directly.
        if (bind) {
            LoginManager.getInstance().bindByPhone(phone, code, bindSid, new LoginByWxActivity.LoginListener());
        } else {
            LoginManager.getInstance().loginByPhone(phone, code, new LoginByWxActivity.LoginListener());
        }
    }

    /**
     * 登录（绑定）成功的页面关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(EventMessage<LoginEvent> event) {
        // Only code 5 with a true loginResult closes the page, so other events on the same bus are
        // ignored.
        if (event.getCode() == 5 && event.getData() != null && event.getData().loginResult) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; cancelling stops ticks from updating views after the
        // screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
