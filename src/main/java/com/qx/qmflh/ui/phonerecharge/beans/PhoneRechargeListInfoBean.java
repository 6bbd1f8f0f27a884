/*
 * Serializable wrapper around one list of recharge products.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;
import java.util.List;

public class PhoneRechargeListInfoBean implements Serializable {
  public List<PhoneProductInfoBean> productList;


  /**
   * Stores the given list as is.
   */
  public PhoneRechargeListInfoBean(List<PhoneProductInfoBean> productList) {
    this.productList = productList;
  }
}
