/*
 * Serializable recharge product with its prices, display order, usage text and benefit list.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;
import java.util.List;

public class PhoneProductInfoBean implements Serializable {
  public String productId;
  public int order;
  /**
   * Defaults to "normal" when the server sends no status.
   */
  public String status = "normal";
  public String standard;
  /**
   * Defaults to -1 when the field is absent.
   */
  public int welfareBusinessType = -1;
  public double face;
  public double salePrice;
  public boolean recommend;
  public int rechargeType;
  public double vipPrice;
  public double cashPrice;
  public double originPrice;
  public String useGuide;
  public String remark;
  /**
   * Benefits offered with this product; may be null when none are sent.
   */
  public List<PhoneBenefitsInfoBean> benefits;
}
