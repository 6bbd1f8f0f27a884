/*
 * Serializable holder of one product's purchase limits, prices, identifiers, images, purchase
 * window and sales count, exposed through plain getters and setters. Nothing here validates or
 * relates the values, so minPurchaseCount is not checked against maxPurchaseCount and the start
 * time is not checked against the end time.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class LhsProductBean implements Serializable {
    /**
     * int fields that are never set read as 0.
     */
    private int maxPurchaseCount;
    /**
     * Prices are doubles, so they carry binary rounding; allow for that when comparing or
     * formatting them.
     */
    private double minPrice;
    private int minPurchaseCount;
    private double originalPrice;
    private int periodLimit;
    private String productCode;
    private int productId;
    private String productMainImage;
    private String productName;
    private String productPoster;
    /**
     * Both purchase times are kept as raw strings; nothing in this class parses them.
     */
    private String purchaseEndTime;
    private String purchaseStartTime;
    private int saleNum;

    public int getMaxPurchaseCount() {
        return maxPurchaseCount;
    }

    public void setMaxPurchaseCount(int maxPurchaseCount) {
        this.maxPurchaseCount = maxPurchaseCount;
    }

    /**
     * minPrice is a stored field, not computed from other fields.
     */
    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinPurchaseCount() {
        return minPurchaseCount;
    }

    public void setMinPurchaseCount(int minPurchaseCount) {
        this.minPurchaseCount = minPurchaseCount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPeriodLimit() {
        return periodLimit;
    }

    public void setPeriodLimit(int periodLimit) {
        this.periodLimit = periodLimit;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductMainImage() {
        return productMainImage;
    }

    public void setProductMainImage(String productMainImage) {
        this.productMainImage = productMainImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPoster() {
        return productPoster;
    }

    public void setProductPoster(String productPoster) {
        this.productPoster = productPoster;
    }

    public String getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public void setPurchaseEndTime(String purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public String getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public void setPurchaseStartTime(String purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    /**
     * Returns the stored count as is; it is never recalculated here.
     */
    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }
}
