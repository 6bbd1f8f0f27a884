/*
 * Response for sending an SMS, carrying only a result bean and no data.
 */
package com.qx.base.entity;

public class SendSMSResult {
  public BaseResultBean result;
}
