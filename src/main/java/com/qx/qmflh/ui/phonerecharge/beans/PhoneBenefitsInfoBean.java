/*
 * Serializable benefit entry attached to a recharge product, with its deduction amount and
 * selection state.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class PhoneBenefitsInfoBean implements Serializable {
  public boolean isSelect;
  public double deductAmount;
  public int id;
  public String name;
  public int type;
  public boolean recommend;
  public int discountType;
  public int vipType;

  /**
   * Sets only the id; flags stay false and numbers stay zero.
   */
  public PhoneBenefitsInfoBean(int id) {
    this.id = id;
  }


  public PhoneBenefitsInfoBean() {
  }
}
