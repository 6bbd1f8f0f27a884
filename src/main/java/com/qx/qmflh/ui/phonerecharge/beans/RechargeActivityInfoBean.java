/*
 * Serializable recharge activity: image, prices, deduction, countdown, product id and the
 * available mobile number.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargeActivityInfoBean implements Serializable {
  public String activityImageUrl;
  public double deductAmount;
  public double face;
  public double salePrice;
  public int countDown;
  public String productId;
  public String availableMobile;
}
