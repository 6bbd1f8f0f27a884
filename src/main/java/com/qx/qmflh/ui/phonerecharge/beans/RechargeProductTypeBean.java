/*
 * Serializable product type entry with its code, description, tips and checked state.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargeProductTypeBean implements Serializable {
  public String mark;
  public int productType;
  public String productTypeDesc;
  public String tips;
  public boolean checked;

}
