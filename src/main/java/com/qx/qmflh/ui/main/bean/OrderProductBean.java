/*
 * Holds the product detail of an order as a mutable, Serializable value: each field is private and
 * reached only through its plain getter and setter, which store and return values with no checks,
 * conversion or copying. Numeric fields start at zero and references at null, except buyCount,
 * which starts at 1 so a freshly built instance counts as one unit before any setter runs.
 * UnionOrderBean.UnionOrderData carries one instance of it as productDetail.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialized instances unreadable.
 */
public class OrderProductBean implements Serializable {
    private int activityType;
    private int businessType;
    /**
     * Defaults to 1, not 0; setBuyCount accepts any int, including zero or negatives, and nothing
     * here compares it against maxPurchaseCount.
     */
    private int buyCount = 1;
    private String chargeAccount;
    /**
     * The prices and this deduction are plain doubles with no rounding or currency scale applied
     * in this class.
     */
    private double deductAmount;
    private String extInfo;
    private int maxPurchaseCount;
    private double officialPrice;
    private int payType;
    private String productId;
    private String productImage;
    private String productName;
    private int productType;
    private String rightsFundChargeProductDesc;
    private double salePrice;
    private String skuText;
    private int welfareBusinessType;

    public int getActivityType() {
        return this.activityType;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public int getBuyCount() {
        return this.buyCount;
    }

    public String getChargeAccount() {
        return this.chargeAccount;
    }

    public double getDeductAmount() {
        return this.deductAmount;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public int getMaxPurchaseCount() {
        return this.maxPurchaseCount;
    }

    public double getOfficialPrice() {
        return this.officialPrice;
    }

    public int getPayType() {
        return this.payType;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductType() {
        return this.productType;
    }

    public String getRightsFundChargeProductDesc() {
        return this.rightsFundChargeProductDesc;
    }

    public double getSalePrice() {
        return this.salePrice;
    }

    public String getSkuText() {
        return this.skuText;
    }

    public int getWelfareBusinessType() {
        return this.welfareBusinessType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Overwrites the default of 1 unconditionally, so any bound checking is the caller's job.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setChargeAccount(String chargeAccount) {
        this.chargeAccount = chargeAccount;
    }

    public void setDeductAmount(double deductAmount) {
        this.deductAmount = deductAmount;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setMaxPurchaseCount(int maxPurchaseCount) {
        this.maxPurchaseCount = maxPurchaseCount;
    }

    public void setOfficialPrice(double officialPrice) {
        this.officialPrice = officialPrice;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRightsFundChargeProductDesc(String rightsFundChargeProductDesc) {
        this.rightsFundChargeProductDesc = rightsFundChargeProductDesc;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public void setWelfareBusinessType(int welfareBusinessType) {
        this.welfareBusinessType = welfareBusinessType;
    }
}
