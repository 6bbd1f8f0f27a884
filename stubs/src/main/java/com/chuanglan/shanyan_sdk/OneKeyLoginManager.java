// Stand-in for the ShanYan one-key login SDK (sign-in through the carrier): no carrier service here, so every call reports that one-key login is not available.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code every call reports: the callers take any code other than success as a failure. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    public static final String MSG_NOT_AVAILABLE = "one-key login is not available";

    private static OneKeyLoginManager instance;
    private ShanYanUIConfig uiConfig;
    private ShanYanUIConfig landscapeUiConfig;
    private ActionListener actionListener;
    private boolean loadingVisible = true;
    private boolean checkBoxValue;
    private boolean debug;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    /** The auth page cannot open: the open listener hears so and the login listener nothing. */
    public void openLoginAuth(boolean finishOnTouch, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    public void setAuthThemeConfig(ShanYanUIConfig uiConfig, ShanYanUIConfig landscapeUiConfig) {
        this.uiConfig = uiConfig;
        this.landscapeUiConfig = landscapeUiConfig;
    }

    public void setLoadingVisibility(boolean visible) {
        this.loadingVisible = visible;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Whether the number pre-fetch succeeded, which it never does here. */
    public boolean getPreIntStatus() {
        return false;
    }

    public void startAuthentication(AuthenticationExecuteListener listener) {
        listener.authenticationRespond(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    /** No auth page is ever open, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    /** The SIM's operator code (MCC and MNC), empty without a SIM. */
    public String getOperatorType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || manager.getSimOperator() == null ? "" : manager.getSimOperator();
    }

    public void setCheckBoxValue(boolean checked) {
        this.checkBoxValue = checked;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
