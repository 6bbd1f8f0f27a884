/*
 * Adds a list of recharge products to the fields inherited from BaseDataBean.
 */
package com.qx.qmflh.ui.rights_card.recharge.bean;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class RightsProductResultDataBean extends BaseDataBean implements Serializable {
    public List<RechargeProductBean> productList;
}
