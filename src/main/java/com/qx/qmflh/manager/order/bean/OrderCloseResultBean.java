/*
 * Serializable response wrapper holding only a base result, with no data payload.
 */
package com.qx.qmflh.manager.order.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class OrderCloseResultBean implements Serializable {
    public BaseResultBean result;
}
