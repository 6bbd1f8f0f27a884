/*
 * Typed record for one product video on the buy page. Gson builds it from raw maps in
 * BuyItemsBuilder.createRightBottomItem and as list elements of VideoListBean. Gson fills fields
 * by exact name, so each JSON key must equal a field name letter for letter. No serialVersionUID
 * is declared, so Java derives one from the class shape; changing fields or methods changes that
 * value, and copies serialized earlier then fail to deserialize.
 */
package com.qx.qmflh.ui.buy.bean;

import java.io.Serializable;

/**
 * 购物页面-右侧视频的实体类
 * */

public class ProductVideoBeanPage implements Serializable {

    /**
     * A key missing from the JSON leaves a String field like this one null, so readers of the
     * String fields must allow null.
     */
    private String dynamicImage;

    /**
     * The key must be spelled "platForm" with a capital F; a key "platform" would leave this null.
     */
    private String platForm;

    private String goodsId;

    /**
     * For int fields Gson accepts a whole number such as 5 or 5.0 but throws on 5.5, and
     * BuyItemsBuilder does not catch that.
     */
    private int couponDiscount;

    private String couponUrl;

    private String firstFrameImg;

    private String mallName;

    private String materialId;

    /**
     * Numeric fields stay zero when their key is missing, so an absent commission reads the same
     * as an explicit 0.0.
     */
    private double normalCommission;

    private int newGiftAmount;

    private String shortTitle;

    /**
     * payPrice, spotPrice and goodsPrice are separate doubles; this class neither derives one from
     * another nor checks their order.
     */
    private double payPrice;

    private double platformCommissionRate;

    private String salesTip;

    private String videoTitle;

    /**
     * A count beyond the int range, such as 3000000000, fails to parse instead of wrapping around.
     */
    private int likeCount;

    private String platformLabel;

    private double userCommission;

    private double vipCommission;

    /**
     * The up and down rates are stored exactly as parsed; nothing here relates them to each other
     * or to the commission amounts.
     */
    private double userCommissionRateUp;

    private double userCommissionRateDown;

    private String videoUrl;

    private String goodsName;

    private double spotPrice;

    private double goodsPrice;

    private String goodsImageUrl;

    /**
     * Accessors do no conversion or checking; each getter returns what Gson or the matching setter
     * last stored.
     */
    public int getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public String getFirstFrameImg() {
        return firstFrameImg;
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

    public int getLikeCount() {
        return likeCount;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public int getNewGiftAmount() {
        return newGiftAmount;
    }

    public double getNormalCommission() {
        return normalCommission;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPlatForm() {
        return platForm;
    }

    public double getPlatformCommissionRate() {
        return platformCommissionRate;
    }

    public String getPlatformLabel() {
        return platformLabel;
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

    public double getUserCommission() {
        return userCommission;
    }

    public double getUserCommissionRateDown() {
        return userCommissionRateDown;
    }

    public double getUserCommissionRateUp() {
        return userCommissionRateUp;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public double getVipCommission() {
        return vipCommission;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public void setFirstFrameImg(String firstFrameImg) {
        this.firstFrameImg = firstFrameImg;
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

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setNewGiftAmount(int newGiftAmount) {
        this.newGiftAmount = newGiftAmount;
    }

    public void setNormalCommission(double normalCommission) {
        this.normalCommission = normalCommission;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPlatformCommissionRate(double platformCommissionRate) {
        this.platformCommissionRate = platformCommissionRate;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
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

    public void setUserCommission(double userCommission) {
        this.userCommission = userCommission;
    }

    public void setUserCommissionRateDown(double userCommissionRateDown) {
        this.userCommissionRateDown = userCommissionRateDown;
    }

    public void setUserCommissionRateUp(double userCommissionRateUp) {
        this.userCommissionRateUp = userCommissionRateUp;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipCommission(double vipCommission) {
        this.vipCommission = vipCommission;
    }
}
