/*
 * Models one free-zone activity response. A trace id, a version string and a BaseResultBean sit
 * beside a nested FreeZoneProductData. That nested object gathers the activity info, its status, a
 * finished flag, a lock time, titles and a category list. Every member is a plain field with a
 * getter and setter that store and return references unchanged, so nothing is checked, copied or
 * derived here. Fields stay null, or false for the flag, until their setter runs, so readers need
 * to check data and its lists before use.
 */
package com.qx.qmflh.ui.freezone.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;
import com.qx.base.entity.FreeZoneActivityStatus;

import java.io.Serializable;
import java.util.List;

public class FreeZoneActivityBean implements Serializable {

    /**
     * Null until setData runs; every activity field is reached only through this nested object.
     */
    private FreeZoneProductData data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;


    public FreeZoneProductData getData() {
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

    public void setData(FreeZoneProductData data) {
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
     * Static nested type, so instances can be built and filled without an outer
     * FreeZoneActivityBean.
     */
    public static class FreeZoneProductData extends BaseDataBean {
        private FreeZoneActivityInfo allRebateActivityInfo;

        private FreeZoneActivityStatus allRebateActivityStatusInfo;

        private boolean finished; // 是否结束 true: 表示已经结束 false: 未结束

        /**
         * Kept as raw text; no parsing or format check happens here.
         */
        private String lockProductTime;

        private List<FreeZoneProductCategory> productCategoryList;

        private String zoneSubTitle;

        private String zoneTitle;


        public FreeZoneActivityInfo getAllRebateActivityInfo() {
            return allRebateActivityInfo;
        }

        public FreeZoneActivityStatus getAllRebateActivityStatusInfo() {
            return allRebateActivityStatusInfo;
        }


        public String getLockProductTime() {
            return lockProductTime;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object's state.
         */
        public List<FreeZoneProductCategory> getProductCategoryList() {
            return productCategoryList;
        }

        public String getZoneSubTitle() {
            return zoneSubTitle;
        }

        public String getZoneTitle() {
            return zoneTitle;
        }

        /**
         * Reads a primitive flag, so an object whose setter never ran reports false, the same as
         * an unfinished activity.
         */
        public boolean isFinished() {
            return finished;
        }

        public void setAllRebateActivityInfo(FreeZoneActivityInfo allRebateActivityInfo) {
            this.allRebateActivityInfo = allRebateActivityInfo;
        }

        public void setAllRebateActivityStatusInfo(FreeZoneActivityStatus allRebateActivityStatusInfo) {
            this.allRebateActivityStatusInfo = allRebateActivityStatusInfo;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setLockProductTime(String lockProductTime) {
            this.lockProductTime = lockProductTime;
        }

        public void setProductCategoryList(List<FreeZoneProductCategory> productCategoryList) {
            this.productCategoryList = productCategoryList;
        }

        public void setZoneSubTitle(String zoneSubTitle) {
            this.zoneSubTitle = zoneSubTitle;
        }

        public void setZoneTitle(String zoneTitle) {
            this.zoneTitle = zoneTitle;
        }
    }
}
