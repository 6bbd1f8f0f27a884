/*
 * Pairs a category id with its VipRightBean list; the accessors use the name vipRightBeanList
 * while the field is rightList, so getter-based and field-based mapping see different names.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;
import java.util.List;

public class VipRightOutBean implements Serializable {
    private int categoryId;
    private List<VipRightBean> rightList;

    public int getCategoryId() {
        return this.categoryId;
    }

    public List<VipRightBean> getVipRightBeanList() {
        return this.rightList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setVipRightBeanList(List<VipRightBean> rightList) {
        this.rightList = rightList;
    }
}
