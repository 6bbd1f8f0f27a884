/*
 * One recharge type group with its product list, a selection flag, and an enable flag that
 * defaults to true.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;
import java.util.List;

public class CouponRechargeDetailTypeBean implements Serializable {
    public String rechargeType;
    public List<CouponInfoBean> productList;
    public boolean isSelect;
    // 用来做购买，是否跳转限制的开关
    public boolean enable = true;
}
