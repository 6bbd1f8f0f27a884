/*
 * Serializable set of nullable string fields for WeChat payment, nested in order info.
 */
package com.qx.qmflh.manager.order.bean;

import java.io.Serializable;

public class WechatPayParamsBean implements Serializable {

    public String webUrl;
    public String appId;
    public String partnerId;
    public String prePayId;
    public String signType;
    public String nonceStr;
    public String weChatPackage;
    /**
     * timeStamp and timestamp differ only in case and are two separate fields.
     */
    public String timeStamp;
    public String timestamp;

    public String paySign;
}
