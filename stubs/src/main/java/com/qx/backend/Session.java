// Stand-in backend (BackendServer): a logged-in session.
package com.qx.backend;

/**
 * A login on the server: the app sends sessionId with each call and signs it with hippopotmus
 * (see BackendServer's sign rule). Login methods open one with server.openSession(userId) and
 * answer both values in their data, as LoginResult.LoginData reads them.
 */
public final class Session {
    public final String sessionId;
    public final String userId;
    public final String hippopotmus;

    Session(String sessionId, String userId, String hippopotmus) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.hippopotmus = hippopotmus;
    }
}
