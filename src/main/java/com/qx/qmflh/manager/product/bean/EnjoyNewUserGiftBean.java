/*
 * Serializable gift offer holding a status, claimability, a fractional limit and an integer
 * expiry.
 */
package com.qx.qmflh.manager.product.bean;

import java.io.Serializable;

public class EnjoyNewUserGiftBean implements Serializable {

    public int status;
    public boolean canReceive;
    public double limit;
    public int expireTime;

}
