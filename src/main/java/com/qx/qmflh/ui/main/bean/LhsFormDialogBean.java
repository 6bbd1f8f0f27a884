/*
 * Serializable key/value pair for one dialog option; LhsDialogViewBinderViewBinder shows and
 * reports only value.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class LhsFormDialogBean implements Serializable {
    public String key;
    public String value;

    public LhsFormDialogBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public LhsFormDialogBean() {
    }
}
