/*
 * Serializable holder of a name and a list of CouponItemBean entries; references pass straight
 * through the getters and setters, and both fields are null until set.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.io.Serializable;
import java.util.List;

public class CouponList implements Serializable {

    private String name;
    private List<CouponItemBean> couponItemBeans;

    public List<CouponItemBean> getCouponItemBeans() {
        return couponItemBeans;
    }

    public String getName() {
        return name;
    }

    public void setCouponItemBeans(List<CouponItemBean> couponItemBeans) {
        this.couponItemBeans = couponItemBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

}
