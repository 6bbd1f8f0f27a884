/*
 * Serializable model for one income card; IncomeInfoViewBinder switches on type to pick the today
 * or total layout.
 */
package com.qx.qmflh.ui.leader.vb;

import java.io.Serializable;

public class IncomeInfo implements Serializable {

    //Total,Today
    private String type;
    /**
     * income and coin are shown through String.valueOf, so they appear in plain double form such
     * as 12.5 or 3.0.
     */
    private double income;
    private double coin;
    //历史公益奖励
    private double historyPublicAward;

    public double getCoin() {
        return coin;
    }

    public double getHistoryPublicAward() {
        return historyPublicAward;
    }

    public double getIncome() {
        return income;
    }

    public String getType() {
        return type;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setHistoryPublicAward(double historyPublicAward) {
        this.historyPublicAward = historyPublicAward;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setType(String type) {
        this.type = type;
    }
}
