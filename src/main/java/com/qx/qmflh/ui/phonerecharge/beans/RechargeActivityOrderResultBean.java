/*
 * Serializable response wrapping a result and an activity order.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class RechargeActivityOrderResultBean implements Serializable {
  public BaseResultBean result;
  public RechargeActivityOrderInfoBean data;

}
