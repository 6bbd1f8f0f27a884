/*
 * Payload of a product query: the account, its carrier data, the product types and separate
 * product lists per recharge kind.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class PhoneRechargeDataInfoBean extends BaseDataBean implements Serializable {
  public String rechargeAccount;
  public MobileInfoBean mobileInfoBO;
  public int currentProductType;
  public List<RechargeProductTypeBean> productTypeList;
  public List<PhoneProductInfoBean> fastBillProductList;
  public List<PhoneProductInfoBean> slowBillProductList;
  /**
   * Traffic products come grouped, each group carrying its own product list.
   */
  public List<PhoneRechargeFlowProductBean> trafficProductList;
  /**
   * Linked phone numbers, each with its location and carrier fields.
   */
  public List<RechargeHistoryInfoBean> associatePhone;
}
