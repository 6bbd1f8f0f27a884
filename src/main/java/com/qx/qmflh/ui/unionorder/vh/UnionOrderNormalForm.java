/*
 * Serializable model of one normal form field with its format, label, required flag, key and
 * value; isBottom selects the larger bottom margin in the binder.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;

public class UnionOrderNormalForm implements Serializable {
    public String format;
    public boolean isBottom;
    public String name;
    public boolean require;
    public String key;
    public String value;

}
