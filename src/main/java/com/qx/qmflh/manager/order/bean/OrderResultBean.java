/*
 * Response wrapper pairing the base result with the order details payload.
 */
package com.qx.qmflh.manager.order.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class OrderResultBean implements Serializable {
    public BaseResultBean result;
    public OrderInfoBean data;
}
