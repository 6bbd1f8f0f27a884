package com.qx.qmflh.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ToastUtils;
import com.qx.base.utils.PreferencesUtils;
import com.qx.qmflh.MainApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.dialog.PrivacyDialog;

/**
 * The launcher. On the first start it asks for consent to the privacy policy (refused, the app
 * ends); once given, the SDKs that wait for it start (MainApplication.initExtraSdk) and the home
 * screen opens with the launch intent's link or push extras, which it routes.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String PRIVACY_AGREED = "privacy_agreed";
    private static final long SPLASH_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Consent already stored, so the dialog is skipped and the splash shows for SPLASH_MILLIS
        // before entering.
        if (PreferencesUtils.getBoolean(this, PRIVACY_AGREED, false)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::enterApp, SPLASH_MILLIS);
            return;
        }
        DialogUtil.showPrivacyDialog(this, new PrivacyDialog.OnClickListener() {
            @Override
            public void onCancel(View view) {
                finish();
            }

            @Override
            public void onAgree(View view, boolean isChecked) {
                // Agreeing without ticking the box only shows a hint; the dialog stays open and
                // nothing is stored.
                if (!isChecked) {
                    ToastUtils.showShortMessageIn(SplashActivity.this, getString(R.string.privacy_check_hint));
                    return;
                }
                // Stored before entering, so every later start skips the dialog.
                PreferencesUtils.put(SplashActivity.this, PRIVACY_AGREED, true);
                enterApp();
            }
        });
    }

    private void enterApp() {
        // The delayed post from onCreate can fire after a back press; a finishing splash must not
        // still open home.
        if (isFinishing()) {
            return;
        }
        // Reached only after consent on both paths, because these SDKs wait for it.
        MainApplication.getInstance().initExtraSdk();
        Intent launch = getIntent();
        // Carries the launch data and extras across, so the home screen can route links and push
        // payloads.
        Intent home = new Intent(this, HomeTabActivity.class).setData(launch.getData());
        if (launch.getExtras() != null) {
            home.putExtras(launch.getExtras());
        }
        startActivity(home);
        finish();
    }
}
