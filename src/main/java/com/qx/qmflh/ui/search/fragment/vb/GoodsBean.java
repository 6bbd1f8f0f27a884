/*
 * Carries one product record as plain fields with getters and setters for the search list.
 * GoodsItemViewBinder reads its prices, coupon, gift amount, platform code, mall name, commissions
 * and image URL to fill a row, and hands the whole object to RebateManager on clicks. Numeric
 * fields default to 0 or 0.0, and the binder treats 0.0 in couponDiscount and newGiftAmount as
 * nothing to show. Four price-like setters also have int overloads that widen into the same double
 * fields.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {

    private int catId;
    /**
     * Coupon value; 0.0 hides the coupon label in GoodsItemViewBinder. For the "wph" platform it
     * is shown times ten as a 折 figure, so 0.85 becomes "8.5折"; the other platforms show it whole,
     * so 5.0 becomes "5元券".
     */
    private double couponDiscount;
    /**
     * Typed Object, so it holds whatever value is assigned, and callers must check its runtime
     * type before using it; remainSeconds and tags below work the same way.
     */
    private Object couponStartFee;
    private String couponUrl;
    private double deductPrice;
    private String goodsId;
    /**
     * Loaded by Glide as a bitmap, then cropped and scaled into the row's square image view.
     */
    private String goodsImageUrl;
    /**
     * Shown as the row title after two leading spaces, the first of which is covered by the
     * platform icon.
     */
    private String goodsName;
    /**
     * Original price; the binder strikes it through and divides payPrice by it for the 折 figure,
     * so that figure is finite only when this is non-zero.
     */
    private double goodsPrice;
    private String goodsThumbnailUrl;
    private String goodsUrl;
    private List<String> images;
    private String itemUrl;
    /**
     * Shown as the shop name text.
     */
    private String mallName;
    private String materialId;
    /**
     * A non-zero value switches the row to the new-user gift text, e.g. 5.0 shows "可用5.0元" then
     * "新人红包", and keeps the 折 label hidden.
     */
    private double newGiftAmount;
    /**
     * Shown only by a non-VIP binder, as "返¥" followed by the raw double.
     */
    private double normalCommission;
    private String orderScene;
    private double originUserCommission;
    /**
     * Price after discounts; with goodsPrice 99 and payPrice 79 the binder shows "8.0折", while
     * equal prices give 10.0, which hides the label.
     */
    private double payPrice;
    /**
     * Platform code the binder switches on ("tb", "pdd", "jd", "wph"); it must be non-null there,
     * since a switch on a null String throws NullPointerException.
     */
    private String platForm;
    private double platFromCommission;
    private double platformCommissionRate;
    /**
     * Prefix of the tracking label passed to RebateManager on clicks, joined with "搜索列表".
     */
    private String platformLabel;
    private String priceLevel;
    private Object remainSeconds;
    private String salesTip;
    private String shortTitle;
    /**
     * Shown as the main price with two fraction digits, e.g. 12.5 becomes "12.50".
     */
    private double spotPrice;
    private Object tags;
    private double tljAmount;
    private double tljRate;
    private int translateActionType;
    private double userCommission;
    private double userCommissionRateUp;
    private String vegasCode;
    /**
     * Shown in the VIP mark after "VIP返¥" or "升VIP返¥" as the raw double, e.g. 3.5 shows as
     * "VIP返¥3.5".
     */
    private double vipCommission;
    /**
     * 是否是选中的item
     */
    private boolean isChosen;

    public int getCatId() {
        return catId;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public Object getCouponStartFee() {
        return couponStartFee;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast or toString() to read it as
     * text.
     */
    public Object getCouponUrl() {
        return couponUrl;
    }

    public double getDeductPrice() {
        return deductPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getMallName() {
        return mallName;
    }

    /**
     * Like getCouponUrl, the String field comes back typed as Object.
     */
    public Object getMaterialId() {
        return materialId;
    }

    public double getNewGiftAmount() {
        return newGiftAmount;
    }

    public double getNormalCommission() {
        return normalCommission;
    }

    public String getOrderScene() {
        return orderScene;
    }

    public double getOriginUserCommission() {
        return originUserCommission;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPlatForm() {
        return platForm;
    }

    public double getPlatFromCommission() {
        return platFromCommission;
    }

    public double getPlatformCommissionRate() {
        return platformCommissionRate;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public Object getRemainSeconds() {
        return remainSeconds;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public double getSpotPrice() {
        return spotPrice;
    }

    public Object getTags() {
        return tags;
    }

    public double getTljAmount() {
        return tljAmount;
    }

    public double getTljRate() {
        return tljRate;
    }

    public int getTranslateActionType() {
        return translateActionType;
    }

    public double getUserCommission() {
        return userCommission;
    }

    public double getUserCommissionRateUp() {
        return userCommissionRateUp;
    }

    public String getVegasCode() {
        return vegasCode;
    }

    public double getVipCommission() {
        return vipCommission;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponStartFee(Object couponStartFee) {
        this.couponStartFee = couponStartFee;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setDeductPrice(double deductPrice) {
        this.deductPrice = deductPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setNewGiftAmount(double newGiftAmount) {
        this.newGiftAmount = newGiftAmount;
    }

    public void setNormalCommission(double normalCommission) {
        this.normalCommission = normalCommission;
    }

    public void setOrderScene(String orderScene) {
        this.orderScene = orderScene;
    }

    public void setOriginUserCommission(double originUserCommission) {
        this.originUserCommission = originUserCommission;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPlatFromCommission(double platFromCommission) {
        this.platFromCommission = platFromCommission;
    }

    public void setPlatformCommissionRate(double platformCommissionRate) {
        this.platformCommissionRate = platformCommissionRate;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setRemainSeconds(Object remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSpotPrice(double spotPrice) {
        this.spotPrice = spotPrice;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public void setTljAmount(double tljAmount) {
        this.tljAmount = tljAmount;
    }

    public void setTljRate(double tljRate) {
        this.tljRate = tljRate;
    }

    public void setTranslateActionType(int translateActionType) {
        this.translateActionType = translateActionType;
    }

    public void setUserCommission(double userCommission) {
        this.userCommission = userCommission;
    }

    public void setUserCommissionRateUp(double userCommissionRateUp) {
        this.userCommissionRateUp = userCommissionRateUp;
    }

    public void setVegasCode(String vegasCode) {
        this.vegasCode = vegasCode;
    }

    public void setVipCommission(double vipCommission) {
        this.vipCommission = vipCommission;
    }

    /**
     * Int overload: an int argument picks this over the double setter and is widened, so
     * setCouponDiscount(5) stores 5.0.
     */
    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * Int overload that widens into goodsPrice, e.g. 99 is stored as 99.0.
     */
    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Int overload that widens into newGiftAmount.
     */
    public void setNewGiftAmount(int newGiftAmount) {
        this.newGiftAmount = newGiftAmount;
    }

    /**
     * Int overload that widens into payPrice.
     */
    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }
}
