/*
 * Serializable entry for a payment option: an icon, a name and an int paymentType code, plus a
 * mutable isChecked selection flag.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {
    private String icon;
    private String name;
    private int paymentType;
    /**
     * Defaults to false and changes only through setChecked; no other field affects it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Named setChecked to pair with isChecked() as one JavaBeans boolean property named checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
