/*
 * Recharge detail response data, with product groups split into a quick-charge list and a
 * slow-charge list.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;
import java.util.List;

public class CouponRechargeDetailDataBean implements Serializable {
    public List<CouponRechargeDetailTypeBean> quickChargeProduct; //快充
    public List<CouponRechargeDetailTypeBean> slowChargeProduct; //慢充
}
