/*
 * Serializable state for a recharge detail screen: brand name and image, fast or slow mode, flags
 * for hiding each menu, and the currently selected form fields and product groups.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;
import java.util.List;

public class CouponRechargeDetailInfoBean implements Serializable {
    public String brandName;
    public String brandImg;
    public boolean isSlow; // false->快充  true->慢充
    public boolean hideFastMenu; // 隐藏fast
    public boolean hideSlowMenu; // 隐藏slow
    public List<CouponFormBean> currentFormList; // 当前选择的模板类型
    public List<CouponRechargeDetailTypeBean> currentTypeList; // 当前选择的商品列表
}
