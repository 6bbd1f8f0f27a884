/*
 * Holds a single-order notification and is Serializable, so it can be passed as a whole.
 * OnlyOneOrderViewBinder reads only the first entry of orderList. That binder compares orderType
 * with "vipSuccess" and giftStatus with "none", "used" and "use_fail". Object fields start out
 * null and primitives start at zero until a setter runs, so readers must allow for null.
 * OrderNotification has the same fields and accessors.
 */
package com.qx.qmflh.ui.pw;

import com.qx.qmflh.ui.pw.orc.OrderItem;

import java.io.Serializable;
import java.util.List;

public class OnlyOneOrder implements Serializable {

    private double cardPrice;
    /**
     * Shown as the description text to users who are not VIP.
     */
    private String diversionContextTemplate;
    /**
     * Kept as a string and appended into the gift text exactly as received.
     */
    private String giftAmount;
    /**
     * Selects the gift message in the binder; null or empty makes it log and stop.
     */
    private String giftStatus;
    private int mainUserId;
    private double maxMoreRebate;
    private String maxMoreRebateOrderSn;
    /**
     * May be null or empty; in that case the binder returns before touching any view.
     */
    private List<OrderItem> orderList;
    private String orderType;

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getDiversionContextTemplate() {
        return diversionContextTemplate;
    }

    public void setDiversionContextTemplate(String diversionContextTemplate) {
        this.diversionContextTemplate = diversionContextTemplate;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public int getMainUserId() {
        return mainUserId;
    }

    public void setMainUserId(int mainUserId) {
        this.mainUserId = mainUserId;
    }

    public double getMaxMoreRebate() {
        return maxMoreRebate;
    }

    public void setMaxMoreRebate(double maxMoreRebate) {
        this.maxMoreRebate = maxMoreRebate;
    }

    public String getMaxMoreRebateOrderSn() {
        return maxMoreRebateOrderSn;
    }

    public void setMaxMoreRebateOrderSn(String maxMoreRebateOrderSn) {
        this.maxMoreRebateOrderSn = maxMoreRebateOrderSn;
    }

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderItem> orderList) {
        this.orderList = orderList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


}
