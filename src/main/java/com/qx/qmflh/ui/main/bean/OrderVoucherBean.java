/*
 * Describes one voucher offered for an order as a Serializable bean of private fields with plain
 * accessors, plus a public isSelect flag that callers read and write directly. UnionOrderData
 * holds a list of these as voucherList.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class OrderVoucherBean implements Serializable {
    private double deductAmount;
    private int discountType;
    private int id;
    private String name;
    private boolean recommend;
    private int type;
    private int vipType;
    /**
     * Public and not transient, so the selection state travels with the object through Java
     * serialization; it starts false.
     */
    public boolean isSelect;

    public double getDeductAmount() {
        return this.deductAmount;
    }

    public int getDiscountType() {
        return this.discountType;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public int getVipType() {
        return this.vipType;
    }

    public boolean isRecommend() {
        return this.recommend;
    }

    public void setDeductAmount(double deductAmount) {
        this.deductAmount = deductAmount;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public OrderVoucherBean() {
    }

    /**
     * Sets only id; every other field keeps its default of 0, null or false.
     */
    public OrderVoucherBean(int id) {
        this.id = id;
    }
}
