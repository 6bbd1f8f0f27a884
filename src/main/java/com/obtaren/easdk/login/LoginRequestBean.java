/*
 * Request body holder, extending HttpBaseBean, with just the app key and user id, stored and
 * returned as given.
 */
package com.obtaren.easdk.login;

import com.obtaren.easdk.bean.HttpBaseBean;

/**
 * Body of /push/sdk/login.
 */
public class LoginRequestBean extends HttpBaseBean {
    private String appKey;
    private String userId;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
