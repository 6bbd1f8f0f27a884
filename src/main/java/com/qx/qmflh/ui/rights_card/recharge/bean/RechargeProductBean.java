/*
 * Describes one recharge product tile; a bean with businessType -1 and productAd set stands for an
 * ad tile instead.
 */
package com.qx.qmflh.ui.rights_card.recharge.bean;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;

public class RechargeProductBean implements Serializable {

    public BannerBean productAd;
    public int productId;
    public String productName;
    public int businessType;
    public String icon;
    public double face;
    public double payPrice;
    public double originalPrice;
    public String productDesc;
    public String productLabel;
    /**
     * Display state only, toggled by the grid's selection.
     */
    public boolean isSelect = false;
}
