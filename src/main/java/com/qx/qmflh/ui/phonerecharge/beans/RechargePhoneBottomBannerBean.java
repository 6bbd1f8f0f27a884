/*
 * Serializable bottom banner: an image URL and where tapping it goes.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargePhoneBottomBannerBean implements Serializable {
  public String imageUrl;
  public String forwardUrl;
}
