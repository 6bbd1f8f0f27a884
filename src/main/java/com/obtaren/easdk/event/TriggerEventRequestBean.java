/*
 * Request body holder, extending HttpBaseBean, that pairs the SDK token and user id with a list of
 * EventBean, so one request can carry several events.
 */
package com.obtaren.easdk.event;

import com.obtaren.easdk.bean.HttpBaseBean;
import java.util.List;

/**
 * Body of the event subscription download, of a trigger and of the event callbacks.
 */
public class TriggerEventRequestBean extends HttpBaseBean {
    /**
     * An int, so it reads 0 until setNewUser is called.
     */
    private int newUser;
    private String token;
    private String userId;
    private List<EventBean> events;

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

    public List<EventBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventBean> events) {
        this.events = events;
    }
}
