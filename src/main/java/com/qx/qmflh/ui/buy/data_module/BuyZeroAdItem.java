/*
 * Serializable model with a name and a banner list. getVipBannerBeans reads and setBuyBannerBeans
 * writes the same list field, which stays null until it is set.
 */
package com.qx.qmflh.ui.buy.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class BuyZeroAdItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BannerBean> getVipBannerBeans() {
        return buyBannerBeans;
    }

    public void setBuyBannerBeans(List<BannerBean> buyBannerBeans) {
        this.buyBannerBeans = buyBannerBeans;
    }

    private List<BannerBean> buyBannerBeans;


}
