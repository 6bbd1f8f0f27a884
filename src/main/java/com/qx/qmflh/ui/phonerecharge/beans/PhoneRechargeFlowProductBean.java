/*
 * Serializable group of traffic products with a name, tips text and sort order.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class PhoneRechargeFlowProductBean extends BaseDataBean implements Serializable {
  public  List<PhoneProductInfoBean> productList;
  public String name;
  public String tips;
  public int order;
}
