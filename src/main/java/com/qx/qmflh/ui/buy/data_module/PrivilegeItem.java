/*
 * Serializable pair of an image URL and a scheme URL in public fields.
 */
package com.qx.qmflh.ui.buy.data_module;

import java.io.Serializable;

public class PrivilegeItem implements Serializable {
    public String imgUrl;
    public String schemaUrl;
}
