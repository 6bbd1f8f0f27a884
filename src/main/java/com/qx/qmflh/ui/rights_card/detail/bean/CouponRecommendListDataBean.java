/*
 * Response data carrying a list of recommended coupon items, using the same item bean as the
 * category list.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.util.List;

public class CouponRecommendListDataBean extends BaseDataBean {
    public List<CouponItemBean> recommendList; // 推荐列表
}
