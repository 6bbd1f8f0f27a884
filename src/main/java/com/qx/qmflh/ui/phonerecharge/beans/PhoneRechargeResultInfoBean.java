/*
 * Response to a product query; the presenter treats a null data field as failure.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class PhoneRechargeResultInfoBean implements Serializable {
  public BaseResultBean result;
  public PhoneRechargeDataInfoBean data;
}
