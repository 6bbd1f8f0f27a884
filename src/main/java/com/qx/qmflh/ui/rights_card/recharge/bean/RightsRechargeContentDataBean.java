/*
 * Feeds one content cell: an optional banner image, the product list, and an optional ad that the
 * content binder appends as an extra grid tile.
 */
package com.qx.qmflh.ui.rights_card.recharge.bean;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class RightsRechargeContentDataBean implements Serializable {

    public BannerBean bannerAd;
    public List<RechargeProductBean> productList;
    public BannerBean productAd;
}
