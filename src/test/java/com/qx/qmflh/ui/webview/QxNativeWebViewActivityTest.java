/*
 * Starts the native web view activity with url and title extras while logged in through a session
 * opened on a test server. It checks that the web view loaded that URL, that the title shows, and
 * that the server counted exactly one read for the user. setUp clears the login data so the test
 * sets its own.
 */
package com.qx.qmflh.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.qx.backend.BackendServer;
import com.qx.backend.SearchArea;
import com.qx.backend.Session;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native web view page (/main/nativeWebView): opens its URL and reports the message read. */
@RunWith(RobolectricTestRunner.class)
public class QxNativeWebViewActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        LoaderManager.getInstance().setLoginData(null);
    }

    private QxNativeWebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QxNativeWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(QxNativeWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheUrlAndReportsTheMessageRead() {
        Session session = server.openSession("u7");
        LoginResult.LoginData login = new LoginResult.LoginData();
        // The session id and hippopotmus value from the server session go into the login data that
        // the screen's requests use.
        login.setSessionId(session.sessionId);
        login.setHippopotmus(session.hippopotmus);
        LoaderManager.getInstance().setLoginData(login);

        QxNativeWebViewActivity screen = open("http://127.0.0.1/taojin/msg.html", "淘金消息");
        assertEquals("http://127.0.0.1/taojin/msg.html", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("淘金消息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The read reaches the server after the page opens, so the test polls until the count for
        // u7 is one.
        LoginTestApp.idleUntil(() -> server.area(SearchArea.class).taojinReads("u7") == 1);
    }
}
