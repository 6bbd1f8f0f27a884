/*
 * Holds one named group of free-zone product categories, with a description and an expanded flag,
 * set and read through plain getters and setters.
 */
package com.qx.qmflh.ui.freezone.vb;

import com.qx.qmflh.ui.freezone.bean.FreeZoneProductCategory;

import java.util.List;

public class FreeZoneCategoryGroup {

    private String name;

    private String desc;

    /**
     * Stays null until setCategories is called, so readers may get null.
     */
    private List<FreeZoneProductCategory> categories;

    /**
     * Starts false, so a group is collapsed until setExpanded(true) is called.
     */
    private boolean expanded;

    public String getDesc() {
        return desc;
    }

    public List<FreeZoneProductCategory> getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCategories(List<FreeZoneProductCategory> categories) {
        this.categories = categories;
    }

    public void setName(String name) {
        this.name = name;
    }
}
