/*
 * Serializable model holding a category's full and short names and a selected flag;
 * RightsGroupLeftItemViewBinder shows the full name and styles the row by the flag.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import java.io.Serializable;

public class RightsGroupLeftItem implements Serializable {
    /**
     * This flag is only read during binding, so changing it shows on screen only after the adapter
     * rebinds that row.
     */
    private boolean selected;
    private String  categoryFullName;
    private String  categoryShortName;

    public String getCategoryFullName() {
        return categoryFullName;
    }

    public String getCategoryShortName() {
        return categoryShortName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryFullName(String categoryFullName) {
        this.categoryFullName = categoryFullName;
    }

    public void setCategoryShortName(String categoryShortName) {
        this.categoryShortName = categoryShortName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
