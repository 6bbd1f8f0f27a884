/*
 * Data from a number check: whether the number exists, plus a description string.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;

public class CouponRechargeNumberCheckDataBean extends BaseDataBean implements Serializable {
    public boolean exist;
    public String description;
}
