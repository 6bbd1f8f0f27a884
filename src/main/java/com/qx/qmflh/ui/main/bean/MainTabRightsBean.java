/*
 * Serializable response body for the coupon load-more request: data holds the coupon page,
 * alongside result, globalTraceId and version. MainTabPresenter checks only data and its coupon
 * list, not result, when it decides whether a page arrived.
 */
package com.qx.qmflh.ui.main.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class MainTabRightsBean implements Serializable {

    private MainTabRightsDataBean data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public MainTabRightsDataBean getData() {
        return data;
    }

    public void setData(MainTabRightsDataBean data) {
        this.data = data;
    }

    public String getGlobalTraceId() {
        return globalTraceId;
    }

    public void setGlobalTraceId(String globalTraceId) {
        this.globalTraceId = globalTraceId;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
