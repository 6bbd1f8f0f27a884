/*
 * Serializable section title shown over a product list.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargeProductTitleBean implements Serializable {
  public String title;


  public RechargeProductTitleBean(String title) {
    this.title = title;
  }
}
