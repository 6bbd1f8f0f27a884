/*
 * Response wrapper pairing the base result with the card state payload.
 */
package com.qx.qmflh.manager.product.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class EnjoyCardInfoResultBean implements Serializable {

    public BaseResultBean result;

    public EnjoyCardInfoBean data;

}
