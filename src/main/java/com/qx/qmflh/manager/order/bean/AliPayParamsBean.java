/*
 * Serializable holder for one order string, nested in order info.
 */
package com.qx.qmflh.manager.order.bean;

import java.io.Serializable;

public class AliPayParamsBean implements Serializable {

    public String orderInfo;

}
