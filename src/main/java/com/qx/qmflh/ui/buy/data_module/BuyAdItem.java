/*
 * Serializable holder for one ad block: a display name and a list of banners. BuyAdItemViewBinder
 * reads the list through getVipBannerBeans and shows only its first banner.
 */
package com.qx.qmflh.ui.buy.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class BuyAdItem implements Serializable {

    private List<BannerBean> buyBannerBeans;
    private String name;

    public String getName() {
        return name;
    }

    public List<BannerBean> getVipBannerBeans() {
        return buyBannerBeans;
    }

    public void setBuyBannerBeans(List<BannerBean> buyBannerBeans) {
        this.buyBannerBeans = buyBannerBeans;
    }

    public void setName(String name) {
        this.name = name;
    }
}
