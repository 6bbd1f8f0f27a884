/*
 * Models a single search response as the same envelope of trace id, result object and version
 * around a nested data object, each a plain field with a getter and setter. The nested
 * SingleSearchDataBean builds on BaseDataBean and carries an auth status flag and one GoodsBean.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import java.io.Serializable;

public class SingleSearchBean implements Serializable {

    private SingleSearchDataBean data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public SingleSearchDataBean getData() {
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

    public void setData(SingleSearchDataBean data) {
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

    public static class SingleSearchDataBean extends BaseDataBean implements Serializable{

        /**
         * Defaults to false when never set; read through isAuthStatus, following the boolean
         * getter naming rule.
         */
        private boolean authStatus;
        /**
         * A single GoodsBean, not a list; null until setGoodsInfo is called.
         */
        private GoodsBean goodsInfo;

        public boolean isAuthStatus() {
            return authStatus;
        }

        public GoodsBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setAuthStatus(boolean authStatus) {
            this.authStatus = authStatus;
        }

        public void setGoodsInfo(GoodsBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }
    }
}
