/*
 * Serializable holder of a name and a list of BannerBean entries; the setters store the given
 * references without checks, so both fields stay null until set.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 *  VIP的海报
 */
public class ADItem implements Serializable {

    private String name;
    private List<BannerBean> vipBannerBeans;

    public String getName() {
        return name;
    }

    public List<BannerBean> getVipBannerBeans() {
        return vipBannerBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVipBannerBeans(List<BannerBean> vipBannerBeans) {
        this.vipBannerBeans = vipBannerBeans;
    }

}
