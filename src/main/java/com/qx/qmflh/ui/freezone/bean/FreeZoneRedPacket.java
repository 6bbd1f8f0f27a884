/*
 * Describes one red packet by amount, day, countdown and a status code, with plain getters and
 * setters; unset fields read as zero.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

public class FreeZoneRedPacket implements Serializable {

    private double amount;

    private int countdown;

    private int day;

    /**
     * Stored as a bare int with no check here, so any value passes through setStatus unchanged.
     */
    private int status;


    public double getAmount() {
        return amount;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
