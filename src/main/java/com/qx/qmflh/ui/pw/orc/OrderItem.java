/*
 * Holds one order row as a serializable bean with plain getters and setters and no logic.
 * OrderItemViewBinder reads four of its fields: the image URL, the user rebate amount shown as the
 * price, and the gift status and gift amount that decide which hint text appears.
 */
package com.qx.qmflh.ui.pw.orc;

import java.io.Serializable;

public class OrderItem implements Serializable {
    private double moreRebate;
    private String img;
    /**
     * OrderItemViewBinder compares this with "use_fail", "none" and "used". A null status, or any
     * other value, leaves that row's hint views unchanged.
     */
    private String giftStatus;
    private String giftAmount;
    private double userRebateAmount;
    private String orderSn;


    public String getGiftAmount() {
        return giftAmount;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public String getImg() {
        return img;
    }

    public double getMoreRebate() {
        return moreRebate;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getUserRebateAmount() {
        return userRebateAmount;
    }


    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMoreRebate(double moreRebate) {
        this.moreRebate = moreRebate;
    }


    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setUserRebateAmount(double userRebateAmount) {
        this.userRebateAmount = userRebateAmount;
    }

}
