/*
 * Serializable holder for a named set of privilege banners. BuyPrivilegeItemViewBinder shows every
 * banner from getVipBannerBeans in a two-column grid.
 */
package com.qx.qmflh.ui.buy.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class BuyPrivilegeItem implements Serializable {

    private String name;
    private List<BannerBean> buyBannerBeans;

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
