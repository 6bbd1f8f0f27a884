/*
 * Pairs an activity status with a coupon product list in public fields; both are null until
 * assigned.
 */
package com.qx.qmflh.ui.freezone.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.io.Serializable;
import java.util.List;

public class FreeZoneRightsInfoDataBean extends BaseDataBean implements Serializable {

    public FreeZoneActivityStatus allRebateActivityStatusInfo;
    public List<CouponItemBean> couponProductList;

}
