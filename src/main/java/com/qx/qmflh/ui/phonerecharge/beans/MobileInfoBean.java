/*
 * Serializable location and carrier data for a phone number, each as a code-and-name pair.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class MobileInfoBean implements Serializable {
  public String provinceNo;
  public String provinceName;
  public String cityNo;
  public String cityName;
  public String carrierNo;
  public String carrierName;
}
