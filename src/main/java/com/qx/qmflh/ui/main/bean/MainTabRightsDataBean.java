/*
 * Holds one page of coupon products; MainTabPresenter treats a null or empty list as no more
 * coupons and does not advance its page number.
 */
package com.qx.qmflh.ui.main.bean;

import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.io.Serializable;
import java.util.List;

public class MainTabRightsDataBean implements Serializable {
    private List<CouponItemBean> couponProductList;

    public List<CouponItemBean> getCouponProductList() {
        return couponProductList;
    }

    public void setCouponProductList(List<CouponItemBean> couponProductList) {
        this.couponProductList = couponProductList;
    }
}
