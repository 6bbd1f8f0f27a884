/*
 * Serializable wrapper for a single availableAmount, kept as a double that reads 0.0 when unset.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class MainRightsFundBean implements Serializable {
    private double availableAmount;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }
}
