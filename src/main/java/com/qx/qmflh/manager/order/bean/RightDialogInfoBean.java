/*
 * Serializable holder of three documented dialog fields, all zero or false by default.
 */
package com.qx.qmflh.manager.order.bean;

import java.io.Serializable;

public class RightDialogInfoBean implements Serializable {

    /**
     * 要发放的奖励类型
     */
    public int rewardType;

    /**
     * 倒计时
     */
    public int countdown;

    /**
     * 是否需要播放动画
     */
    public boolean needPlayAnimation;
}
