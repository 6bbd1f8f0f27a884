/*
 * Serializable product rule holding one block of text content.
 */
package com.qx.qmflh.ui.phonerecharge.beans;

import java.io.Serializable;

public class RechargeProductRuleBean implements Serializable {
  public String content;


  public RechargeProductRuleBean(String content) {
    this.content = content;
  }
}
