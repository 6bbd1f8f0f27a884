/*
 * Turns the home page's list of generic name-keyed maps into typed view items for a multitype
 * list. Each map's "name" value picks a section parser. The parsers turn nested maps into beans by
 * writing them back to JSON with Gson and reading that JSON into the bean class. They return null
 * when a section yields nothing, so empty sections are left out. The three multi-image sections
 * share state across loop iterations and become one item only when the right-bottom entry arrives,
 * while top banners are read separately through parseTopBanners.
 */
package com.qx.qmflh.ui.main.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qx.qmflh.ui.main.recycle.data_module.ADItem;
import com.qx.qmflh.ui.main.recycle.data_module.BottomItem;
import com.qx.qmflh.ui.main.recycle.data_module.HeadItem;
import com.qx.qmflh.ui.main.recycle.data_module.KingKongItem;
import com.qx.qmflh.ui.main.recycle.data_module.LhsProduct;
import com.qx.qmflh.ui.main.recycle.data_module.ThreePicItem;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class HomeItemParser {
    /**
     * Values of the "name" key that select which parser handles a section map.
     */
    private static final String topBannerName = "main_top_banner";
    private static final String transformsName = "transforms";
    private static final String simpleImageName = "main_simple_image";
    private static final String earnMoneyName = "main_earn_money";
    private static final String multiImageLeftName = "main_multi_image_left";
    private static final String multiImageRightTopName = "main_multi_image_right_top";
    private static final String multiImageRightBottomName = "main_multi_image_right_bottom";
    private static final String lhsProductListName = "lhs_product_list";
    private static final String vipRightsName = "vip_rights";
    private static final String couponProductName = "coupon_product";//优惠卷

    /**
     * Walks the sections in input order and appends at most one item per section, except coupon
     * sections, which add each coupon bean as its own item. Maps with an unknown or missing name
     * are skipped, and the list itself must be non-null.
     */
    public static Items parseItems(List<Map<String, Object>> list, String version, String name) {
        boolean flag = TextUtils.isEmpty(version) || TextUtils.isEmpty(name);

        Items items = new Items();
        // Held across iterations: the left and right-top banner lists wait here until the
        // right-bottom section is reached. Those two sections must come earlier in the list, or
        // the combined item is dropped.
        List multiLeftImageList = null;
        List multiRightTopImageList = null;
        for (Map<String, Object> map : list) {
            String name1 = (String) map.get("name");
            if (TextUtils.equals(name1, transformsName)) {
                HeadItem headItem = parseHeadItem((List) map.get("categoryList"), (List) map.get("transformerCategoryList"));
                if (headItem != null) {
                    headItem.setName(name1);
                    items.add(headItem);
                }
            } else if (TextUtils.equals(name1, simpleImageName)) {
                ADItem adItem = parseAdItem((List) map.get("bannerList"));
                if (adItem != null) {
                    adItem.setName(name1);
                    items.add(adItem);
                }
            } else if (TextUtils.equals(name1, earnMoneyName)) {
                KingKongItem kingKongItem = parseKingKongItem((List) map.get("bannerList"));
                if (kingKongItem != null) {
                    items.add(kingKongItem);
                }
            } else if (TextUtils.equals(name1, multiImageLeftName) || TextUtils.equals(name1, multiImageRightTopName) || TextUtils.equals(name1, multiImageRightBottomName)) {
                // Inside this branch name1 equals one of three constants and so is non-null; the
                // empty-string substitution only keeps the String switch from throwing on null.
                switch (name1 == null ? "" : name1) {
                    case multiImageLeftName:
                        multiLeftImageList = (List) map.get("bannerList");
                        break;
                    case multiImageRightTopName:
                        multiRightTopImageList = (List) map.get("bannerList");
                        break;
                    case multiImageRightBottomName:
                        ThreePicItem threePicItem = parseThreePicItem(multiLeftImageList, multiRightTopImageList, (List) map.get("bannerList"));
                        if (threePicItem != null) {
                            items.add(threePicItem);
                        }
                        break;
                }
            } else if (TextUtils.equals(name1, couponProductName)) {
                List<CouponItemBean> couponItemBeanList = parseCouponItems((List) map.get("couponProductList"));
                // parseCouponItems returns null instead of an empty list, so both checks are
                // needed.
                if (couponItemBeanList != null && !couponItemBeanList.isEmpty()) {
                    items.addAll(couponItemBeanList);
                }
            } else if (TextUtils.equals(name1, lhsProductListName)) {
                LhsProduct lhsProduct = parseLhsProduct((List) map.get("lhsProductList"));
                if (lhsProduct != null) {
                    items.add(lhsProduct);
                }
            }
        }
        return items;
    }

    /**
     * Collects banners from every section named main_top_banner, joined in list order. Non-map
     * elements are skipped, and an empty list rather than null is returned when there are none.
     */
    public static List<BannerBean> parseTopBanners(List<Map<String, Object>> list) {
        Gson gson = new Gson();
        List<BannerBean> topBanners = new ArrayList<>();

        for (Map<String, Object> map : list) {
            String name1 = (String) map.get("name");
            if (TextUtils.equals(name1, topBannerName)) {

                List topImages = (List) map.get("bannerList");

                if (topImages != null && !topImages.isEmpty()) {
                    for (Object o : topImages) {
                        if (o instanceof Map) {
                            // Round-trips the map through JSON so Gson can bind its keys to
                            // BannerBean fields.
                            String s = gson.toJson((Map) o);
                            BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                            topBanners.add(bannerBean);
                        }
                    }
                }
            }
        }

        return topBanners;
    }


    /**
     * Returns null when bannerList is null, empty or holds no maps, so the caller drops the
     * section.
     */
    private static ADItem parseAdItem(List bannerList) {
        ADItem adItem = new ADItem();

        Gson gson = new Gson();
        List<BannerBean> vipBanners = new ArrayList<>();

        if (bannerList != null && !bannerList.isEmpty()) {
            for (Object o : bannerList) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                    vipBanners.add(bannerBean);
                }
            }
        }

        if (vipBanners.isEmpty()) {
            return null;
        }

        adItem.setVipBannerBeans(vipBanners);

        return adItem;
    }

    /**
     * Same conversion as parseAdItem, but the banners become the KingKong item's earn-money list.
     */
    private static KingKongItem parseKingKongItem(List bannerList) {
        KingKongItem kingKongItem = new KingKongItem();

        Gson gson = new Gson();
        List<BannerBean> kingBanners = new ArrayList<>();

        if (bannerList != null && !bannerList.isEmpty()) {
            for (Object o : bannerList) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                    kingBanners.add(bannerBean);
                }
            }
        }

        if (kingBanners.isEmpty()) {
            return null;
        }

        kingKongItem.setEarnMoneyList(kingBanners);

        return kingKongItem;
    }

    /**
     * Pairs categories with the transformer entries that belong to them. A transformer map is kept
     * when any of its values equals a category's id, so one matching two categories is collected
     * twice. Example: categories with ids 3 and 7 and transformers {categoryId:3} and
     * {categoryId:5} give two categories and one transformer. Returns null unless both resulting
     * lists are non-empty.
     */
    private static HeadItem parseHeadItem(List categoryList, List transformsList) {
        HeadItem headItem = new HeadItem();

        Gson gson = new Gson();
        List transformsListMaps = new ArrayList();
        List<CategoryBean> categoryItemList = new ArrayList<>();
        List<TransformerCategory> transformList = new ArrayList<>();

        if (categoryList != null && !categoryList.isEmpty()) {
            for (Object o : categoryList) {
                if (o instanceof Map) {
                    Map map = (Map) o;

                    String s = gson.toJson(map);
                    CategoryBean categoryBean = gson.fromJson(s, CategoryBean.class);
                    categoryItemList.add(categoryBean);

                    // The id is expected as a Double, the type Gson uses for numbers parsed into a
                    // Map. A missing value throws NullPointerException on unboxing, and another
                    // numeric type throws ClassCastException.
                    double categoryID = (double) map.get("categoryId");

                    // 收集含有该分类ID的侧滑列表项
                    for (Object transfer : transformsList) {
                        // containsValue checks every value in the map, not one key, and uses
                        // Double equality, so an Integer 3 would not match 3.0. transformsList
                        // must be non-null, and hold only maps, whenever categoryList holds maps.
                        if ((((Map) transfer).containsValue(categoryID))) {
                            transformsListMaps.add(transfer);
                        }
                    }
                }
            }
        }

        headItem.setCategoryList(categoryItemList);


        // Transformers are converted after all categories, in the order the categories matched
        // them.
        if (!transformsListMaps.isEmpty()) {
            for (Object o : transformsListMaps) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    TransformerCategory transformerCategory = gson.fromJson(s, TransformerCategory.class);
                    transformList.add(transformerCategory);
                }
            }
        }

        headItem.setTransformerCategoryList(transformList);
        // The setters have already run, but the item is discarded unless both lists have entries.
        if (categoryItemList.isEmpty() || transformList.isEmpty()) {
            return null;
        }

        return headItem;
    }

    /**
     * Each list is converted on its own, and the item is returned only when all three yield at
     * least one banner. A missing or map-free section therefore drops the whole three-picture
     * block.
     */
    private static ThreePicItem parseThreePicItem(List multiLeftImageList, List multiRightTopImageList, List multiRightBottomImageList) {
        ThreePicItem threePicItem = new ThreePicItem();

        Gson gson = new Gson();
        List<BannerBean> rightTopList = new ArrayList<>();
        List<BannerBean> rightBottomList = new ArrayList<>();
        List<BannerBean> banners = new ArrayList<>();

        if (multiLeftImageList != null && !multiLeftImageList.isEmpty()) {
            for (Object o : multiLeftImageList) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                    banners.add(bannerBean);
                }
            }

            threePicItem.setBanners(banners);
        }

        if (null != multiRightTopImageList && !multiRightTopImageList.isEmpty()) {
            for (Object o : multiRightTopImageList) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                    rightTopList.add(bannerBean);
                }
            }

            threePicItem.setTop(rightTopList);
        }

        if (multiRightBottomImageList != null && !multiRightBottomImageList.isEmpty()) {
            for (Object o : multiRightBottomImageList) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);

                    rightBottomList.add(bannerBean);
                }
            }

            threePicItem.setBottom(rightBottomList);
        }

        if (banners.isEmpty() || rightBottomList.isEmpty() || rightTopList.isEmpty()) {
            return null;
        }

        return threePicItem;
    }

    /**
     * Builds the VIP rights block from its categories, the out entries matched to them by the same
     * containsValue rule as parseHeadItem, and its banners. Unlike the other parsers it returns
     * null only when all three lists are empty, so a partly filled item is kept.
     */
    private static BottomItem parseBottomItem(List rightCategory, List rightOut, List vipBanner) {
        Gson gson = new Gson();
        BottomItem bottomItem = new BottomItem();

        List leftMag = new ArrayList();
        List<VipRightCategoryBean> leftCategories = new ArrayList<>();
        List<VipRightOutBean> rightProductLists = new ArrayList<>();
        List<BannerBean> vipBanners = new ArrayList<>();

        if (rightCategory != null && !rightCategory.isEmpty()) {
            for (Object categoryMap : rightCategory) {
                if (categoryMap instanceof Map) {
                    String s = gson.toJson((Map) categoryMap);
                    VipRightCategoryBean categoryBean = gson.fromJson(s, VipRightCategoryBean.class);

                    leftCategories.add(categoryBean);

                    // Same Double requirement as in parseHeadItem. rightOut must be non-null and
                    // hold only maps when any category map is present.
                    double vipCategoryID = (double) ((Map) categoryMap).get("categoryId");

                    for (Object outMap : rightOut) {
                        if (((Map) outMap).containsValue(vipCategoryID)) {
                            leftMag.add(outMap);
                        }
                    }
                }
            }
        }

        bottomItem.setVipRightCategoryList(leftCategories);

        if (!leftMag.isEmpty()) {
            for (Object o : leftMag) {
                if (o instanceof Map) {
                    String s = gson.toJson((Map) o);
                    VipRightOutBean vipRightOutBean = gson.fromJson(s, VipRightOutBean.class);
                    rightProductLists.add(vipRightOutBean);
                }
            }
        }

        bottomItem.setVipRightOutBeanList(rightProductLists);

        if (vipBanner != null && !vipBanner.isEmpty()) {
            for (Object o : vipBanner) {
                // Banner elements are converted without a Map check, so any element Gson can
                // serialize becomes a BannerBean.
                String s = gson.toJson(o);
                BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
                vipBanners.add(bannerBean);
            }
        }
        bottomItem.setVipBannerListBeans(vipBanners);

        if (leftCategories.isEmpty() && rightProductLists.isEmpty() && vipBanners.isEmpty()) {
            return null;
        }

        return bottomItem;
    }

    /**
     * Every element is converted, map or not. Returns null when the list is null or empty, so no
     * product section is shown.
     */
    private static LhsProduct parseLhsProduct(List lhsProductList) {
        LhsProduct lhsProduct = new LhsProduct();

        Gson gson = new Gson();
        List<LhsProductBean> productBeans = new ArrayList<>();

        if (lhsProductList != null && !lhsProductList.isEmpty()) {
            for (Object productMap : lhsProductList) {
                String s = gson.toJson(productMap);
                LhsProductBean productBean = gson.fromJson(s, LhsProductBean.class);
                productBeans.add(productBean);
            }
        }

        if (productBeans.isEmpty()) {
            return null;
        }

        lhsProduct.setProductBeanList(productBeans);

        return lhsProduct;

    }


    /**
     * Returns null rather than an empty list when there are no coupons, which parseItems checks
     * before adding them.
     */
    private static List<CouponItemBean> parseCouponItems(List couponList) {
        Gson gson = new Gson();
        List<CouponItemBean> couponBeans = new ArrayList<>();
        if (couponList != null && !couponList.isEmpty()) {
            for (Object productMap : couponList) {
                String s = gson.toJson(productMap);

                CouponItemBean couponItemBean = gson.fromJson(s, CouponItemBean.class);
                couponBeans.add(couponItemBean);
            }
        }
        if (couponBeans.isEmpty()) {
            return null;
        }
        return couponBeans;
    }
}
