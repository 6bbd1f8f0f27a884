/*
 * Pairs a BaseResultBean result with a data payload that carries the recharge product list.
 */
package com.qx.qmflh.ui.rights_card.recharge.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class RightsProductResultBean implements Serializable {


    public BaseResultBean result;
    public RightsProductResultDataBean data;
}
