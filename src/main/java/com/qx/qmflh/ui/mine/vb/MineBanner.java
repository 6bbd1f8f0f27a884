/*
 * Serializable holder that pairs a list of MineBannerItem entries with a bannerType string; both
 * fields start null and are read and written only through the plain getters and setters.
 */
package com.qx.qmflh.ui.mine.vb;

import com.qx.qmflh.ui.mine.vb.child.MineBannerItem;

import java.io.Serializable;
import java.util.List;

public class MineBanner implements Serializable {
    private List<MineBannerItem> bannerList;
    private String bannerType;

    public List<MineBannerItem> getBannerList() {
        return bannerList;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerList(List<MineBannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
