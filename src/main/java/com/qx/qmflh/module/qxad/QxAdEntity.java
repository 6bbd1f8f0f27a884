/*
 * Response shape of the all-position banner request: a result status plus data holding a list of
 * BannerListInfo, each pairing a banner type string with its BannerBean list. requestBannerList
 * passes this class as the type to parse.
 */
package com.qx.qmflh.module.qxad;

import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.main.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class QxAdEntity implements Serializable {
    public BaseResultBean result;
    public AdData data;

    public static class AdData implements Serializable {
        public List<BannerListInfo> bannerListForAllPosition;
    }

    public static class BannerListInfo implements Serializable {
        public String bannerType;
        public List<BannerBean> bannerList;
    }
}
