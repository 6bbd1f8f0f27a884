/*
 * Serializable base class that adds one String field, hippopotmus, with a getter and setter; the
 * data classes of several result beans extend it.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class BaseDataBean implements Serializable {
    private String hippopotmus;

    public String getHippopotmus() {
        return hippopotmus;
    }

    public void setHippopotmus(String hippopotmus) {
        this.hippopotmus = hippopotmus;
    }
}
