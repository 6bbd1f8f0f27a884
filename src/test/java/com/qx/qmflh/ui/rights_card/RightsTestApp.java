package com.qx.qmflh.ui.rights_card;

import static com.qx.login.LoginTestApp.idleUntil;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginManager;
import com.qx.qmflh.SophixStubApplication;

/** The app's own start (SophixStubApplication), started afresh for each test. */
public class RightsTestApp extends SophixStubApplication {

    /** Signs {@code userId} in as a finished login does: a server session on LoaderManager and LoginManager. */
    public static void login(BackendServer server, String userId) {
        Session session = server.openSession(userId);
        LoginResult.LoginData login = new LoginResult.LoginData();
        login.setUserId(userId);
        login.setMainUserId(userId);
        login.setSessionId(session.sessionId);
        login.setHippopotmus(session.hippopotmus);
        LoaderManager.getInstance().setLoginData(login);
        LoginManager.getInstance().setLoginInfo(login);
        idleUntil(() -> LoginManager.getInstance().getUserInfo() != null);
    }

    @Override
    public void onCreate() {
        try {
            // ARouter keeps the first test's app: it is started again (BaseApplication) for this one.
            ARouter.getInstance().destroy();
        } catch (InitException first) {
        }
        super.onCreate();
    }
}
