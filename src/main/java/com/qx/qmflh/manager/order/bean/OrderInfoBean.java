/*
 * Order payload on top of the shared data base, holding the order number, whether outside payment
 * is needed, the amount and the type, plus one nested parameter set each for WeChat and Alipay.
 */
package com.qx.qmflh.manager.order.bean;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;

public class OrderInfoBean extends BaseDataBean implements Serializable {

    /**
     * 商户内部的订单号
     */
    public String orderNo;

    /**
     * 是否需要第三方支付
     */
    public boolean needRequirePay;

    /**
     * 需要支付的金额
     */
    public double payAmount;

    /**
     * 支付类型
     */
    public String payType;

    public WechatPayParamsBean weChatPayParams;

    public AliPayParamsBean aliPayParams;

}
