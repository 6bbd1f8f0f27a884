/*
 * List row model that wraps one order section with a type code; the delegate creates one per
 * non-null section, and RightsOrderListViewBinder draws it.
 */
package com.qx.qmflh.ui.rights_card.order.data_module;

import com.qx.qmflh.ui.rights_card.order.bean.OrderDataBean;

import java.io.Serializable;

public class RightsOrderList implements Serializable {
    /**
     * The section this row shows; null until setOrderData is called.
     */
    private OrderDataBean.OrderListItemBean orderData;

    //1表示权益订单 2表示其他订单
    private int type = 1;

    public OrderDataBean.OrderListItemBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean.OrderListItemBean orderData) {
        this.orderData = orderData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
