/*
 * Mutable holder that mixes paging, display and order-creation fields, and unlike the other beans
 * here it is not Serializable. The defaults are version 98, pageIndex 1, offset -1 and enabled 1,
 * and every other field starts at zero or null.
 */
package com.qx.qmflh.manager.order.bean;

import java.util.Map;

public class OrderExtraBean {

    public int version = 98;
    public String token;
    public int status;
    public int pageIndex = 1;
    public int offset = -1;
    public Map<String, Object> extras;

    public int type;
    public String url;
    public String label;
    public int count;
    public int level;
    public int enabled = 1;
    public String title;
    public String message;

    public int businessType;
    public int orderSource;
    public int orderType;
    public int requestType;
    public int buyCount;
    public int productType;
    public int paymentType;
    public String rechargeAccount;
    public String actId;
    public String productId;
    public String customParam;
    public Map<String, Object> extInfo;

}
