/*
 * Response wrapper that pairs a result status with the collect-status data lists.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class CouponCollectStatusResultBean implements Serializable {
    public BaseResultBean result;
    public CouponCollectStatusDataBean data;
}
