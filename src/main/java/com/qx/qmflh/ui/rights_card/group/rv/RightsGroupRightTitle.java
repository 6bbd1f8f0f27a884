package com.qx.qmflh.ui.rights_card.group.rv;

import java.io.Serializable;

/**
 * Title row of the right list: one per category, above that category's VIP grid.
 */
public class RightsGroupRightTitle implements Serializable {
    /**
     * Shown as the category heading above that category's VIP grid; a null title shows no text.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
