package com.qx.qmflh.ui.rights_card;

import static com.qx.login.LoginTestApp.idleUntil;

import com.qx.backend.BackendServer;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginManager;

/** A signed-in user for the rights tests. */
public class RightsTestApp {

    /** Signs {@code userId} in as a finished login does: a server session on LoaderManager and LoginManager. */
    public static void login(BackendServer server, String userId) {
        // The session holds the sessionId and hippopotmus that signed requests carry.
        Session session = server.openSession(userId);
        LoginResult.LoginData login = new LoginResult.LoginData();
        login.setUserId(userId);
        login.setMainUserId(userId);
        login.setSessionId(session.sessionId);
        login.setHippopotmus(session.hippopotmus);
        LoaderManager.getInstance().setLoginData(login);
        // LoaderManager and LoginManager both get the same login, as after a real sign-in.
        LoginManager.getInstance().setLoginInfo(login);
        // The user info arrives later, and tests read it.
        idleUntil(() -> LoginManager.getInstance().getUserInfo() != null);
    }
}
