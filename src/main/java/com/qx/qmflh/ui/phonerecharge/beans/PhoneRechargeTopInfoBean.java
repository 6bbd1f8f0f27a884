/*
 * Serializable state for the account header; strings start empty and every flag starts false.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class PhoneRechargeTopInfoBean implements Serializable {

  public String rechargeAccount = "";
  public MobileInfoBean mobileInfo;
  public String errorTips = "";
  public boolean isFirstRecharge = false;
  public boolean fastListIsEmpty = false;
  /**
   * Activity details; stays null unless assigned.
   */
  public RechargeActivityInfoBean activityInfo;
  public boolean isSelect = false;
  public boolean hasHistory = false;

}
