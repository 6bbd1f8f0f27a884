/*
 * Serializable description of a form field with a name, required flag, format, key and value. The
 * three-argument constructor leaves key and value null.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;

public class CouponFormBean implements Serializable {
    public boolean require; // 是否必填
    public String format;
    public String name;
    public String key;
    public String value;

    public CouponFormBean() {
    }

    public CouponFormBean (String name, boolean require, String format) {
        this.name = name;
        this.require = require;
        this.format = format;
    }
}
