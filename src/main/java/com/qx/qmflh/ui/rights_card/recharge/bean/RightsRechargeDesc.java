package com.qx.qmflh.ui.rights_card.recharge.bean;

import java.io.Serializable;

/*
 * 权益卡充值 权益说明
 */
public class RightsRechargeDesc implements Serializable {

}
