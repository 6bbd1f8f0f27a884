/*
 * Order info extended with the error message and code.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import com.qx.qmflh.manager.order.bean.OrderInfoBean;

public class RechargeActivityOrderInfoBean extends OrderInfoBean {
  public String errorMessage;
  public String errorCode;


}
