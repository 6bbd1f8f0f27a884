/*
 * Holds an order notification that covers several orders and is Serializable, so it can be passed
 * as a whole. OrderNotificationViewBinder lists every entry of orderList as a separate row and
 * shows diversionContextTemplate to users who are not VIP. The fields and accessors match
 * OnlyOneOrder one for one. No value is checked, so object fields stay null until set, and readers
 * must handle that. orderList in particular must be set before binding.
 */
package com.qx.qmflh.ui.pw;

import com.qx.qmflh.ui.pw.orc.OrderItem;

import java.io.Serializable;
import java.util.List;

public class OrderNotification implements Serializable {

    private double cardPrice;
    /**
     * Shown as the upsell description to users who are not VIP.
     */
    private String diversionContextTemplate;
    private String giftAmount;
    private String giftStatus;
    private int mainUserId;
    private double maxMoreRebate;
    private String maxMoreRebateOrderSn;
    /**
     * Must be non-null when bound, because the binder adds all of its entries to a new list.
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
