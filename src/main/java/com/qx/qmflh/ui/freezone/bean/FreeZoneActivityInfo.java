/*
 * Holds an activity's money figures as doubles, a rebate day count, a red packet list and a rule
 * text, each with a getter and setter. No figure is computed from another here, so a value such as
 * leftAmount is only what its setter last stored. Unset numbers read as zero.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;
import java.util.List;

public class FreeZoneActivityInfo implements Serializable {

    /**
     * Amounts are doubles, so sums of them can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double allAmount;

    private double invalidAmount;

    private double leftAmount;

    private double rebateAmount;

    private int rebateDays;

    /**
     * Null until set; getRedPacketList hands back this same list, not a copy.
     */
    private List<FreeZoneRedPacket> redPacketList;

    private String ruleDescription;

    private double toAccountAmount;


    public double getAllAmount() {
        return allAmount;
    }

    public double getInvalidAmount() {
        return invalidAmount;
    }

    public double getLeftAmount() {
        return leftAmount;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public int getRebateDays() {
        return rebateDays;
    }

    public List<FreeZoneRedPacket> getRedPacketList() {
        return redPacketList;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public double getToAccountAmount() {
        return toAccountAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public void setInvalidAmount(double invalidAmount) {
        this.invalidAmount = invalidAmount;
    }

    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public void setRebateDays(int rebateDays) {
        this.rebateDays = rebateDays;
    }

    public void setRedPacketList(List<FreeZoneRedPacket> redPacketList) {
        this.redPacketList = redPacketList;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setToAccountAmount(double toAccountAmount) {
        this.toAccountAmount = toAccountAmount;
    }
}
