/*
 * Wraps a CouponBrandDataBean payload, holding a category and its brands, together with a trace
 * id, a result object and a version string, each a plain field with a getter and setter. It uses
 * the same envelope as CouponItemBrandBean and differs only in the data type; nothing here checks
 * the result before data is read.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

/**
 * 权益卖券品牌bean
 */
public class RightsCouponBrandBean implements Serializable {

    private CouponBrandDataBean data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public CouponBrandDataBean getData() {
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

    public void setData(CouponBrandDataBean data) {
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
