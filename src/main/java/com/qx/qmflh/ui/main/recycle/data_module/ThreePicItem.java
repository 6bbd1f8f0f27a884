/*
 * Serializable holder of three separate BannerBean lists named banners, top and bottom. Each
 * setter stores the given reference and each getter returns it unchanged, so all three are null
 * until set.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class ThreePicItem implements Serializable {

    private List<BannerBean> banners;
    private List<BannerBean> bottom;
    private List<BannerBean> top;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<BannerBean> getBottom() {
        return bottom;
    }

    public List<BannerBean> getTop() {
        return top;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setBottom(List<BannerBean> bottom) {
        this.bottom = bottom;
    }

    public void setTop(List<BannerBean> top) {
        this.top = top;
    }
}
