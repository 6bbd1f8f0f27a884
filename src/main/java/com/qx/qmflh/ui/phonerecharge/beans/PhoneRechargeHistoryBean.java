/*
 * Serializable holder of one recharged account, defaulting to an empty string.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class PhoneRechargeHistoryBean implements Serializable {
  public String rechargeAccount = "";
}
