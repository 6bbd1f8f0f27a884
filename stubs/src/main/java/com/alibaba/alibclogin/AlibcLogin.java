// Stand-in for the Alibaba login SDK (com.ali.auth / AlibcLogin), which no registry serves: no Taobao sign-in is available.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

/** Taobao account session. The stand-in has no sign-in service, so no session ever starts. */
public class AlibcLogin {

    /** Code reported when sign-in cannot be offered. */
    public static final int LOGIN_UNAVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(LOGIN_UNAVAILABLE, "Taobao sign-in is not available in this build");
        }
    }

    /** With no session there is nothing to end: logout succeeds with no account. */
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess("", "");
        }
    }
}
