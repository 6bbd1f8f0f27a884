/*
 * Response wrapper that pairs a result status with the recommended coupon list data.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class CouponRecommendListResultBean implements Serializable {
    public BaseResultBean result;
    public CouponRecommendListDataBean data;
}
