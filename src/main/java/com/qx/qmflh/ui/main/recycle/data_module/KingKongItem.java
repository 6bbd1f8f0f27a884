/*
 * Serializable holder of one BannerBean list, passed through its getter and setter as the same
 * reference and null until set.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 *  金刚区的Item
 */
public class KingKongItem implements Serializable {

    private List<BannerBean> earnMoneyList;

    public List<BannerBean> getEarnMoneyList() {
        return earnMoneyList;
    }

    public void setEarnMoneyList(List<BannerBean> earnMoneyList) {
        this.earnMoneyList = earnMoneyList;
    }

}
