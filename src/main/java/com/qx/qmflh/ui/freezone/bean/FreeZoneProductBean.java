/*
 * Wraps a product list response. The result, trace id and version sit beside a nested ProductData
 * whose only content is a list of GoodsBean. Getters return the stored references, so data and the
 * list stay null until set.
 */
package com.qx.qmflh.ui.freezone.bean;

import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class FreeZoneProductBean implements Serializable {

    private ProductData data;

    private String globalTraceId;

    private BaseResultBean result;

    private String version;


    public ProductData getData() {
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

    public void setData(ProductData data) {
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
     * Static nested, so it can be created apart from the outer bean; getProductList returns the
     * stored list itself, not a copy.
     */
    public static class ProductData implements Serializable {

        private List<GoodsBean> productList;

        public List<GoodsBean> getProductList() {
            return productList;
        }

        public void setProductList(List<GoodsBean> productList) {
            this.productList = productList;
        }
    }
}
