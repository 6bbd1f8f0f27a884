/*
 * Card state flags plus two nested offers, a new-user gift and a zero-purchase entry.
 */
package com.qx.qmflh.manager.product.bean;

import java.io.Serializable;

public class EnjoyCardInfoBean implements Serializable {

    public boolean canReceive;
    public boolean received;

    public EnjoyNewUserGiftBean newGift;

    public EnjoyZeroPurchaseBean zeroPurchase;

}
