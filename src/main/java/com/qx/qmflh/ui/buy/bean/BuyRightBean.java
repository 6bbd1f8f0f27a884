/*
 * Holds the buy page response as a data section and a result section, each null until set.
 * BuyRightData keeps banners, transformer categories and videos as raw lists of string-keyed maps,
 * which BuyItemsBuilder.createItems turns into typed beans and view items. That builder reads only
 * the banner, transformer and video lists; availableGuideKey and windowPopupInfo are not read by
 * it.
 */
package com.qx.qmflh.ui.buy.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.main.bean.WindowInfoBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BuyRightBean implements Serializable {

    /**
     * Null data makes BuyItemsBuilder.createItems return null rather than an empty list.
     */
    private BuyRightData data;
    private BaseResultBean result;

    public BuyRightData getData() {
        return data;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setData(BuyRightData data) {
        this.data = data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }


    /**
     * Getters return the stored lists themselves, so a change made through one is seen by every
     * later reader of this object.
     */
    public static class BuyRightData extends BaseDataBean{
        /**
         * Each element is one banner group; the builder picks groups by a marker value and reads
         * their "bannerList" entry.
         */
        private List<Map<String, Object>> bannerInfo;
        private String availableGuideKey;
        private List<Map<String, Object>> transformerCategoryList;
        private WindowInfoBean windowPopupInfo;
        private List<Map<String, Object>> goodProductVideoList;
        /**
         * createRightBottomItem needs this list to be non-empty before it shows any videos, even
         * when goodProductVideoList has entries.
         */
        private List<Map<String, Object>> goodProductVideoCategoryList;

        public String getAvailableGuideKey() {
            return availableGuideKey;
        }

        public List<Map<String, Object>> getBannerInfo() {
            return bannerInfo;
        }

        public List<Map<String, Object>> getGoodProductVideoCategoryList() {
            return goodProductVideoCategoryList;
        }

        public List<Map<String, Object>> getGoodProductVideoList() {
            return goodProductVideoList;
        }

        public List<Map<String, Object>> getTransformerCategoryList() {
            return transformerCategoryList;
        }

        public WindowInfoBean getWindowPopupInfo() {
            return windowPopupInfo;
        }

        public void setAvailableGuideKey(String availableGuideKey) {
            this.availableGuideKey = availableGuideKey;
        }

        public void setBannerInfo(List<Map<String, Object>> bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public void setGoodProductVideoCategoryList(List<Map<String, Object>> goodProductVideoCategoryList) {
            this.goodProductVideoCategoryList = goodProductVideoCategoryList;
        }

        public void setGoodProductVideoList(List<Map<String, Object>> goodProductVideoList) {
            this.goodProductVideoList = goodProductVideoList;
        }

        public void setTransformerCategoryList(List<Map<String, Object>> transformerCategoryList) {
            this.transformerCategoryList = transformerCategoryList;
        }

        public void setWindowPopupInfo(WindowInfoBean windowPopupInfo) {
            this.windowPopupInfo = windowPopupInfo;
        }
    }
}
