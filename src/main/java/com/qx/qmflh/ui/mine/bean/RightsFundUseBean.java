/*
 * Carries two flags about the rights fund, whether it has been recharged and whether it has been
 * used, as a Serializable bean. Both are false until their setters are called.
 */
package com.qx.qmflh.ui.mine.bean;

import java.io.Serializable;

/**
 * 权益基金使用行为
 * */
public class RightsFundUseBean implements Serializable {
    /**
     * 是否使用过权益基金
     * */
    private boolean hasUsedRightsFund;

    /**
     * 是否开通权益基金
     * */
    private boolean hasRechargedRightsFund;

    public boolean isHasRechargedRightsFund() {
        return hasRechargedRightsFund;
    }

    public boolean isHasUsedRightsFund() {
        return hasUsedRightsFund;
    }

    public void setHasRechargedRightsFund(boolean hasRechargedRightsFund) {
        this.hasRechargedRightsFund = hasRechargedRightsFund;
    }

    public void setHasUsedRightsFund(boolean hasUsedRightsFund) {
        this.hasUsedRightsFund = hasUsedRightsFund;
    }
}
