/*
 * Request body holder, extending HttpBaseBean, that carries both userId and newUserId with the
 * token. One request therefore names both the current id and its replacement.
 */
package com.obtaren.easdk.event;

import com.obtaren.easdk.bean.HttpBaseBean;
import java.util.Map;

/**
 * Body of /push/sdk/alias: the old and new user ids with the push tokens known.
 */
public class UserAliasRequestBean extends HttpBaseBean {
    private String token;
    private String userId;
    private String newUserId;
    /**
     * Same string-to-string map shape as the push field of PushMessageRequestBean.
     */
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

    public String getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }

    public Map<String, String> getPush() {
        return push;
    }

    public void setPush(Map<String, String> push) {
        this.push = push;
    }
}
