/*
 * Serializable offer state holding only a status code and an integer expiry.
 */
package com.qx.qmflh.manager.product.bean;

import java.io.Serializable;

public class EnjoyZeroPurchaseBean implements Serializable {

    public int status;
    public int expireTime;

}
