/*
 * Location and carrier data plus one associated phone number.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargeHistoryInfoBean extends MobileInfoBean implements Serializable {
  public String associatePhone;
}
