/*
 * Plain holder, with getters and setters, for one tracked event. TriggerEventRequestBean carries a
 * list of these in its events field, so each element of that list has these fields.
 */
package com.obtaren.easdk.event;

import java.util.Map;

/**
 * A tracked event: what, who, when, the app id and its properties.
 */
public class EventBean {
    private String xwhat;
    private String xwho;
    private String xwhen;
    private String appid;
    /**
     * The map is stored and returned as given, so later changes a caller makes to it show in this
     * bean.
     */
    private Map<String, Object> xcontext;

    public String getXwhat() {
        return xwhat;
    }

    public void setXwhat(String xwhat) {
        this.xwhat = xwhat;
    }

    public String getXwho() {
        return xwho;
    }

    public void setXwho(String xwho) {
        this.xwho = xwho;
    }

    public String getXwhen() {
        return xwhen;
    }

    public void setXwhen(String xwhen) {
        this.xwhen = xwhen;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public Map<String, Object> getXcontext() {
        return xcontext;
    }

    public void setXcontext(Map<String, Object> xcontext) {
        this.xcontext = xcontext;
    }
}
