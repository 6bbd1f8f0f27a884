/*
 * Serializable holder for a section name plus lists of BannerBean, VipRightCategoryBean and
 * VipRightOutBean entries. Getters and setters pass the references straight through, so callers
 * share the lists and each field is null until set. For Java serialization to succeed, the lists
 * and their elements must be serializable too.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.VipRightCategoryBean;
import com.qx.qmflh.ui.main.bean.VipRightOutBean;

import java.io.Serializable;
import java.util.List;

public class BottomItem implements Serializable {

    /**
     * Section label, stored without a null or empty check.
     */
    private String name;
    private List<BannerBean> vipBannerListBeans;
    private List<VipRightCategoryBean> vipRightCategoryList;
    private List<VipRightOutBean> vipRightOutBeanList;

    public String getName() {
        return name;
    }

    public List<BannerBean> getVipBannerListBeans() {
        return vipBannerListBeans;
    }

    public List<VipRightCategoryBean> getVipRightCategoryList() {
        return vipRightCategoryList;
    }

    public List<VipRightOutBean> getVipRightOutBeanList() {
        return vipRightOutBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVipBannerListBeans(List<BannerBean> vipBannerListBeans) {
        this.vipBannerListBeans = vipBannerListBeans;
    }

    public void setVipRightCategoryList(List<VipRightCategoryBean> vipRightCategoryList) {
        this.vipRightCategoryList = vipRightCategoryList;
    }

    public void setVipRightOutBeanList(List<VipRightOutBean> vipRightOutBeanList) {
        this.vipRightOutBeanList = vipRightOutBeanList;
    }

}
