/*
 * Serializable holder for the coupon reduction amount shown by UnionOrderCouponViewBinder; zero or
 * less is shown as no coupon.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;

public class UnionOrderCoupon implements Serializable {

    private double couponNum;

    public double getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(double couponNum) {
        this.couponNum = couponNum;
    }
}
