/*
 * Request body holder, extending HttpBaseBean, with the SDK token, the user id and a push map of
 * string pairs. The setters store the values as given and the getters return them unchanged.
 */
package com.obtaren.easdk.event;

import com.obtaren.easdk.bean.HttpBaseBean;
import java.util.Map;

/**
 * Body of /push/sdk/token: the vendor and its push token.
 */
public class PushMessageRequestBean extends HttpBaseBean {
    private String token;
    private String userId;
    private Map<String, String> push;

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

    public Map<String, String> getPush() {
        return push;
    }

    public void setPush(Map<String, String> push) {
        this.push = push;
    }
}
