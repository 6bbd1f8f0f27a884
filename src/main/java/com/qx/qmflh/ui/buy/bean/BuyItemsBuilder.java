/*
 * Turns the raw map lists of a BuyRightData response into the Items list used by the MultiType
 * library, or returns null when there is no data. createItems is the only public entry. It hands
 * the same bannerInfo list to three banner collectors that differ only in the marker value they
 * match, then builds the transformer item and the video block. Each collector rebuilds typed beans
 * by writing each raw map back to JSON with Gson and parsing that JSON into the bean class, so map
 * keys must match the bean field names.
 */
package com.qx.qmflh.ui.buy.bean;

import com.google.gson.Gson;
import com.qx.qmflh.ui.buy.data_module.BuyAdItem;
import com.qx.qmflh.ui.buy.data_module.BuyKingKongItem;
import com.qx.qmflh.ui.buy.data_module.BuyPrivilegeItem;
import com.qx.qmflh.ui.buy.data_module.BuyRightBottomItem;
import com.qx.qmflh.ui.buy.data_module.BuyZeroAdItem;
import com.qx.qmflh.ui.buy.data_module.VideoTitleItem;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.TransformerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * Holds no state: every method is static and each call creates its own Gson, so calls share
 * nothing.
 */
public class BuyItemsBuilder {
    /**
     * 创建购物导购广告项
     * @param bannerInfo banner信息列表
     * @return 如果存在导购banner则返回对应的广告项，否则返回null
     */
    private static BuyAdItem createShoppingGuideAd(List<Map<String, Object>> bannerInfo) {
        if (bannerInfo == null || bannerInfo.isEmpty()){
            return null;
        }
        //收集导购banner，添加对应的广告项
        BuyAdItem buyAdItem = new BuyAdItem();
        List<BannerBean> buyBannerBeans = new ArrayList<>();
        Gson gson = new Gson();
        for (Map<String, Object> banner : bannerInfo) {
            // containsValue matches the marker under any key. Example: [{x:
            // "shopping_guide_banner", bannerList: [b1, b2]}, {x: "zero_purchase_banner",
            // bannerList: [b3]}] gives an ad item with two beans here, while b3 is picked up only
            // by createZeroAdItem.
            if (banner.containsValue("shopping_guide_banner")){
                Object o = banner.get("bannerList");
                if (o instanceof List<?>) {
                    // The cast is unchecked, so every element of bannerList must be a Map; any
                    // other element throws ClassCastException when the loop reaches it.
                    List<Map> bannerList = (List<Map>) o;
                    for (Map<?, ?> bannerh : bannerList) {
                        // Gson ignores keys with no matching BannerBean field, and fields with no
                        // matching key keep their defaults.
                        String bJson = gson.toJson(bannerh);
                        BannerBean bannerBean = gson.fromJson(bJson, BannerBean.class);
                        // A null element serializes to JSON null, which parses back to null and is
                        // skipped.
                        if (bannerBean != null) {
                            buyBannerBeans.add(bannerBean);
                        }
                    }
                }
            }
        }
        // Matched banners whose lists are empty or absent still lead to null, so the caller adds
        // no item at all rather than an empty one.
        if (buyBannerBeans.isEmpty()){
            return null;
        }else {
            buyAdItem.setBuyBannerBeans(buyBannerBeans);
            return buyAdItem;
        }
    }

    /**
     * Unlike the banner collectors, returns null only for a null or empty input; otherwise it
     * returns an item, with no transformer list set if none parsed. Example: [{transformerList:
     * []}] yields an item without beans, and createItems still adds it.
     */
    private static BuyKingKongItem createKingKongItem(List<Map<String, Object>> banners){
        if (banners == null || banners.isEmpty()){
            return null;
        }else {
            BuyKingKongItem buyKingKongItem = new BuyKingKongItem();
            List<TransformerBean> transformerBeans = new ArrayList<>();
            Gson gson = new Gson();
            for (Map<String, Object> transformerCategory : banners) {
                // Categories are chosen by the presence of the key, not by a marker value;
                // transformers from all categories are merged into one flat list in input order.
                if (transformerCategory.containsKey("transformerList")) {
                    Object o = transformerCategory.get("transformerList");
                    if (o instanceof List<?>) {
                        List<Map> transformerList = (List<Map>) o;
                        for (Map<?, ?> transformer : transformerList) {
                            String tJson = gson.toJson(transformer);
                            TransformerBean transformerBean = gson.fromJson(tJson, TransformerBean.class);
                            if (transformerBean != null) {
                                transformerBeans.add(transformerBean);
                            }
                        }
                    }
                }
            }
            if (!transformerBeans.isEmpty()) {
                buyKingKongItem.setTransformerBeans(transformerBeans);
            }
            return buyKingKongItem;
        }
    }

    /**
     * 创建底部项，用于处理购买页面底部的视频分类和视频列表
     * @param videoCategoryBeans 视频分类列表
     * @param videoBeans 视频列表
     * @return 如果videoCategoryBeans为null或为空，则返回null；否则返回一个包含videoCategoryBeans和videoBeans的BuyRightBottomItem对象
     */
    private static BuyRightBottomItem createRightBottomItem(List<Map<String, Object>> videoCategoryBeans, List<Map<String, Object>> videoBeans) {
        // 如果videoCategoryBeans为null或为空，则返回null
        if (videoCategoryBeans == null || videoCategoryBeans.isEmpty()){
            return null;
        }else {
            // 创建一个BuyRightBottomItem对象
            BuyRightBottomItem buyRightBottomItem = new BuyRightBottomItem();
            // 创建一个VideoCategoryBean列表
            List<VideoCategoryBean> videoCategoryBeans1 = new ArrayList<>();
            // 创建一个Gson对象
            Gson gson = new Gson();
            // 遍历videoCategoryBeans列表
            for (Map<String, Object> map : videoCategoryBeans){
                // Every category map is converted; none is filtered by marker or key.
                String tJson = gson.toJson(map);
                VideoCategoryBean videoCategoryBean = gson.fromJson(tJson, VideoCategoryBean.class);
                if (videoCategoryBean != null) {
                    videoCategoryBeans1.add(videoCategoryBean);
                }
            }
            // 如果videoCategoryBeans1不为空，则将其设置为BuyRightBottomItem对象的分类列表
            if (!videoCategoryBeans1.isEmpty()) {
                buyRightBottomItem.setCategoryBeans(videoCategoryBeans1);
            }
            // 创建一个ProductVideoBeanPage列表
            List<ProductVideoBeanPage> videoBeans1 = new ArrayList<>();
            // 遍历videoBeans列表
            if (videoBeans != null) {
                for (Map<String, Object> map : videoBeans){
                    String tJson = gson.toJson(map);
                    // fromJson throws on values that do not fit a field, such as a fractional
                    // number for an int field; nothing in this class catches it, so createItems
                    // fails.
                    ProductVideoBeanPage productVideoBeanPage = gson.fromJson(tJson, ProductVideoBeanPage.class);
                    if (productVideoBeanPage != null) {
                        videoBeans1.add(productVideoBeanPage);
                    }
                }
            }
            // 如果videoBeans1不为空，则将其设置为BuyRightBottomItem对象的视频列表
            if (!videoBeans1.isEmpty()) {
                buyRightBottomItem.setVideoBeans(videoBeans1);
            }
            // 返回BuyRightBottomItem对象
            return buyRightBottomItem;
        }
    }

    /**
     * Returns null only for null data; otherwise an Items list, possibly empty, in fixed order:
     * shopping guide ad, transformer item, zero purchase ad, privilege item, video title, bottom
     * item.
     */
    public static Items createItems(BuyRightBean.BuyRightData data) {
        if (data == null) {
            return null;
        }
        Items items = new Items();
        //如果存在导购banner，则添加导购广告项
        BuyAdItem shoppingGuideAd = createShoppingGuideAd(data.getBannerInfo());
        if (shoppingGuideAd != null) {
            items.add(shoppingGuideAd);
        }

        //如果transformerCategoryList不为空，则添加金刚区项
        BuyKingKongItem kingKongItem = createKingKongItem(data.getTransformerCategoryList());
        if (kingKongItem != null){
            items.add(kingKongItem);
        }

        // Each banner collector scans bannerInfo on its own, so one list can yield all three
        // banner items.
        BuyZeroAdItem zeroItem = createZeroAdItem(data.getBannerInfo());

        if (zeroItem != null){
            items.add(zeroItem);
        }

        BuyPrivilegeItem buyPrivilegeItem = createPrivilegeItem(data.getBannerInfo());
        if (buyPrivilegeItem != null){
            items.add(buyPrivilegeItem);
        }

        //创建底部项
        BuyRightBottomItem buyRightBottomItem = createRightBottomItem(data.getGoodProductVideoCategoryList(), data.getGoodProductVideoList());
        //如果底部项不为空，则添加视频标题项和底部项
        if (buyRightBottomItem != null){
            // The title is added only together with the bottom item, so it always sits directly
            // before it and never appears alone.
            VideoTitleItem videoTitleItem = new VideoTitleItem();
            items.add(videoTitleItem);
            items.add(buyRightBottomItem);
        }
        //返回创建的项
        return items;
    }

    /**
     * Same logic as createShoppingGuideAd, matching "privilege_zone_banner" instead.
     */
    private static BuyPrivilegeItem createPrivilegeItem(List<Map<String, Object>> bannerInfo) {
        if (bannerInfo == null || bannerInfo.isEmpty()){
            return null;
        }
        //收集特权专区banner，添加对应的项
        BuyPrivilegeItem buyPrivilegeItem = new BuyPrivilegeItem();
        List<BannerBean> buyBannerBeans = new ArrayList<>();
        Gson gson = new Gson();
        for (Map<String, Object> banner : bannerInfo) {
            if (banner.containsValue("privilege_zone_banner")){
                Object o = banner.get("bannerList");
                if (o instanceof List<?>) {
                    List<Map> bannerList = (List<Map>) o;
                    for (Map<?, ?> bannerh : bannerList) {
                        String bJson = gson.toJson(bannerh);
                        BannerBean bannerBean = gson.fromJson(bJson, BannerBean.class);
                        if (bannerBean != null) {
                            buyBannerBeans.add(bannerBean);
                        }
                    }
                }
            }
        }
        if (buyBannerBeans.isEmpty()){
            return null;
        }else {
            buyPrivilegeItem.setBuyBannerBeans(buyBannerBeans);
            return buyPrivilegeItem;
        }
    }

    /**
     * Same logic again, matching "zero_purchase_banner"; createItems places this item before the
     * privilege item.
     */
    private static BuyZeroAdItem createZeroAdItem(List<Map<String, Object>> bannerInfo) {
        if (bannerInfo == null || bannerInfo.isEmpty()){
            return null;
        }
        //收集零元购banner，添加对应的广告项
        BuyZeroAdItem zeroAdItem = new BuyZeroAdItem();
        List<BannerBean> buyBannerBeans = new ArrayList<>();
        Gson gson = new Gson();
        for (Map<String, Object> banner : bannerInfo) {
            if (banner.containsValue("zero_purchase_banner")){
                Object o = banner.get("bannerList");
                if (o instanceof List<?>) {
                    List<Map> bannerList = (List<Map>) o;
                    for (Map<?, ?> bannerh : bannerList) {
                        String bJson = gson.toJson(bannerh);
                        BannerBean bannerBean = gson.fromJson(bJson, BannerBean.class);
                        if (bannerBean != null) {
                            buyBannerBeans.add(bannerBean);
                        }
                    }
                }
            }
        }
        if (buyBannerBeans.isEmpty()){
            return null;
        }else {
            zeroAdItem.setBuyBannerBeans(buyBannerBeans);
            return zeroAdItem;
        }
    }

}
