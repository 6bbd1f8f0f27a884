/*
 * Wraps an order response as a Serializable envelope: a result, a trace id and a version string
 * sit beside a data payload, whose nested UnionOrderData groups a pay-mode list, one
 * OrderProductBean and a list of OrderVoucherBean. Every field is null until its setter runs, and
 * getters return the stored references, so a caller reaching getData().getProductDetail() must
 * handle null at each step.
 */
package com.qx.qmflh.ui.main.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class UnionOrderBean implements Serializable {
    private UnionOrderData data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public UnionOrderData getData() {
        return this.data;
    }

    public String getGlobalTraceId() {
        return this.globalTraceId;
    }

    public BaseResultBean getResult() {
        return this.result;
    }

    public String getVersion() {
        return this.version;
    }

    public void setData(UnionOrderData data) {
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

    /**
     * Static nested, so it holds no reference to an enclosing UnionOrderBean and can be built and
     * serialized on its own; its lists are stored and returned as the same objects, not copies.
     */
    public static class UnionOrderData implements Serializable {
        private List<OrderPayBean> payModeList;
        private OrderProductBean productDetail;
        private List<OrderVoucherBean> voucherList;

        public List<OrderPayBean> getPayModeList() {
            return this.payModeList;
        }

        public OrderProductBean getProductDetail() {
            return this.productDetail;
        }

        public List<OrderVoucherBean> getVoucherList() {
            return this.voucherList;
        }

        public void setPayModeList(List<OrderPayBean> payModeList) {
            this.payModeList = payModeList;
        }

        public void setProductDetail(OrderProductBean productDetail) {
            this.productDetail = productDetail;
        }

        public void setVoucherList(List<OrderVoucherBean> voucherList) {
            this.voucherList = voucherList;
        }
    }
}
