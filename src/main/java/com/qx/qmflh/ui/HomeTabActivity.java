/*
 * Hosts the main tab screen, registered under the route /main/tabs, and hands its UI to
 * HomeTabDelegate, wiring a HomeTabPresenter to that delegate in onCreate. Push intents are routed
 * both on creation and on each new intent. Back presses are counted so that a second press in
 * quick succession finishes every activity and ends the process.
 */
package com.qx.qmflh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.qx.base.config.AppConfig;
import com.qx.login.LoginManager;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.permission.BasePermissionActivity;
import com.qx.qmflh.MainApplication;
import com.qx.app.utils.OaidHelper;
import com.qx.app.utils.PushIntentUtil;

@Route(path = "/main/tabs")
public class HomeTabActivity extends BasePermissionActivity<HomeTabDelegate>  implements DefaultHardwareBackBtnHandler {

    /**
     * Time of the last counted back press in ms since the epoch, compared only against the 2000 ms
     * window in onBackPressed.
     */
    private long lastBackTime = 0;
    /**
     * Presses in the current back sequence: 1 shows the prompt toast, 2 exits. Cleared in
     * onResume.
     */
    private int backPressCount = 0;

    /**
     * Called by React Native when its own back handling does not consume the press; it goes
     * straight to the framework back behaviour and skips the two-press logic below.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected Class<HomeTabDelegate> getDelegateClass() {
        return HomeTabDelegate.class;
    }
    /**
     * Replaces the default back behaviour. Example: presses at t=0 and t=1500 give counts 1 and 2,
     * so the second press exits; with a gap of 2500 ms the second press just shows the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        // At the start of a sequence the timestamp is set to now, so the check below sees a 0 ms
        // gap and raises the count from 0 to 1.
        if (backPressCount == 0) {
            lastBackTime = System.currentTimeMillis();
        }
        // Each press within the window restarts it, so presses 1500 ms apart keep counting while a
        // press after a 2500 ms gap counts as a new first press.
        if (System.currentTimeMillis() - lastBackTime < 2000) {
            backPressCount++;
        } else {
            backPressCount = 1;
        }
        lastBackTime = System.currentTimeMillis();

        if (backPressCount == 1) {
            Toast.makeText(this, "再按一次退出APP", Toast.LENGTH_SHORT).show();
        }
        if (backPressCount == 2) {
            MainApplication.getInstance().finishAllActivity();
            System.exit(0);
        }
    }


    @Override
    protected boolean isNeedEventListener() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this)
                .init()
                .setStatusTextColor(false, this);
        // The presenter gets this activity as its lifecycle and the delegate as its view;
        // setPresenter also acts on a product link in the launch intent.
        HomeTabConstruct.Presenter p = new HomeTabPresenter(this, delegate);
        delegate.setPresenter(p);
        PushIntentUtil.routeIntent(getIntent());

        Log.i(AppConfig.OAID_TAG, "call oaid form HomeTabActivity");
        // The callback ignores the oaid value itself and only triggers the active-info upload.
        OaidHelper.getInstance().requestOaid(this, oaid -> LoginManager.getInstance().uploadActiveInfo());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushIntentUtil.routeIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resetting here means the first back press after returning to this screen always starts a new
     * sequence, even within 2000 ms of an earlier press.
     */
    @Override
    protected void onResume() {
        super.onResume();
        backPressCount = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
