package com.qx.qmflh.ui.mine.bean;

import java.io.Serializable;

/**
 * 新版权益基金账户信息
 * */
public class NewRightsAccountBean implements Serializable {
    /**
     * 账户可用余额
     * */
    public double availableAmount;
}
