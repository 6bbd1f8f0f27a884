package com.obtaren.easdk.dialog;

import com.obtaren.easdk.bean.HttpBaseBean;

/**
 * Body of the rule downloads: the user, whether it is new (0) or known (1), and the login token.
 */
public class DialogRequestBean extends HttpBaseBean {
    /**
     * 0 for a new user, 1 for a known one; no other values are checked.
     */
    private int newUser;
    /**
     * The login token, sent with the user id.
     */
    private String token;
    private String userId;

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
