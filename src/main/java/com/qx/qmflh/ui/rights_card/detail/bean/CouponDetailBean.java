/*
 * Response wrapper for one coupon's details: a result status plus the product info.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class CouponDetailBean implements Serializable {
    public BaseResultBean result;
    public CouponInfoBean data;
}
