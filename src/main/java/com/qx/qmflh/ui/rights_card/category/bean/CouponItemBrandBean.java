/*
 * Wraps a product-list payload with a trace id, a result object and a version string, each a plain
 * field with a getter and setter. The data field carries one page of products; the other three
 * fields share their names and types with RightsCouponBrandBean, RightsGroupBean and
 * SingleSearchBean.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

/**
 * 权益详情 列表主共用部分，data内容不一样
 */
public class CouponItemBrandBean implements Serializable {

    private RightsCouponItemDataBean data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public RightsCouponItemDataBean getData() {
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

    public void setData(RightsCouponItemDataBean data) {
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
