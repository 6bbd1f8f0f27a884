/*
 * Carries one coupon product's data as private fields with a getter and setter for each, with no
 * logic or validation. RightsCategoryFooterAdapter reads the product name, business type, main
 * image URL, discount amount, settle price and official price from it. Prices and amounts are
 * doubles, counts and codes are ints, and fields that are never set keep Java defaults, 0, 0.0 or
 * null.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import java.io.Serializable;

/**
 * 权益详情的bean
 */
public class CouponItemBean implements Serializable {

    private int activityType;
    private String brandName;
    private String brandNo;
    /**
     * The list adapter picks the title icon from this: 2 and 4 each have their own icon, any other
     * value a default card icon.
     */
    private int businessType;
    private int couponSource;
    private String detailUrl;
    /**
     * Shown by the adapter after a ¥ sign in the gift-money deduction line.
     */
    private double discountAmount;
    private double face;
    private int index;
    private String mainUrl;
    /**
     * Shown struck through with a ￥ prefix next to the settle price.
     */
    private double officialPrice;
    private int productId;
    private String productName;
    private int productType;
    /**
     * Exposed as getSellNumber and setSellNumber rather than under its own name; Java
     * serialization and field-based mappers see soldCount, while accessor-based code sees
     * sellNumber.
     */
    private int soldCount;
    /**
     * Printed by the adapter as the current price by plain string concatenation.
     */
    private double settlePrice;
    private int stepStock;
    private int stock;
    private int totalStock;
    private String useGuide;

    public int getActivityType() {
        return activityType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getCouponSource() {
        return couponSource;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFace() {
        return face;
    }

    public int getIndex() {
        return index;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public double getOfficialPrice() {
        return officialPrice;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public int getSellNumber() {
        return soldCount;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public int getStepStock() {
        return stepStock;
    }

    public int getStock() {
        return stock;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public String getUseGuide() {
        return useGuide;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCouponSource(int couponSource) {
        this.couponSource = couponSource;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFace(double face) {
        this.face = face;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setOfficialPrice(double officialPrice) {
        this.officialPrice = officialPrice;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSellNumber(int sellNumber) {
        this.soldCount = sellNumber;
    }

    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setStepStock(int stepStock) {
        this.stepStock = stepStock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUseGuide(String useGuide) {
        this.useGuide = useGuide;
    }
}
