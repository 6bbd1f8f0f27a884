/*
 * Top-level order-list response that OrderPresenter asks the loader to produce: a data payload
 * plus a result object, a trace id and a version string. Only getData is read here, and null data
 * makes both the presenter and the delegate ignore the response.
 */
package com.qx.qmflh.ui.rights_card.order.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class OrderListBean implements Serializable {
    private OrderDataBean data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public OrderDataBean getData() {
        return data;
    }

    public String getGlobalTraceId() {
        return globalTraceId;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public void setData(OrderDataBean data) {
        this.data = data;
    }

    public void setGlobalTraceId(String globalTraceId) {
        this.globalTraceId = globalTraceId;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
