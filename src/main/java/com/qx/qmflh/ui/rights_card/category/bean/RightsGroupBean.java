/*
 * Models the rights page response as an envelope of trace id, result object and version around a
 * nested data object, all plain fields with getters and setters. The nested RightsGroupBeanData
 * extends BaseDataBean and holds two independent lists, rights categories and rights entries. No
 * code here links an entry to its category or keeps the two lists in step.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.main.bean.VipRightCategoryBean;
import com.qx.qmflh.ui.main.bean.VipRightOutBean;

import java.io.Serializable;
import java.util.List;

/**
 * 权益页面数据
 */
public class RightsGroupBean implements Serializable {
    private RightsGroupBeanData data;
    private String globalTraceId;
    private BaseResultBean result;
    private String version;

    public RightsGroupBeanData getData() {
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

    public void setData(RightsGroupBeanData data) {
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
     * Static nested class, so it can be created and serialized without an outer RightsGroupBean
     * instance.
     */
    public static class RightsGroupBeanData extends BaseDataBean implements Serializable {
        private List<VipRightCategoryBean> rightsCategory;
        /**
         * Null until set; both getters return the stored lists themselves, not copies.
         */
        private List<VipRightOutBean> rightsList;

        public List<VipRightCategoryBean> getRightsCategory() {
            return rightsCategory;
        }

        public List<VipRightOutBean> getRightsList() {
            return rightsList;
        }

        public void setRightsCategory(List<VipRightCategoryBean> rightsCategory) {
            this.rightsCategory = rightsCategory;
        }

        public void setRightsList(List<VipRightOutBean> rightsList) {
            this.rightsList = rightsList;
        }
    }
}
