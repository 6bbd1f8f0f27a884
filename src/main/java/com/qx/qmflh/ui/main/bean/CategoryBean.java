/*
 * Serializable holder of a category's numeric id and its full and short names, with plain getters
 * and setters and no validation; an unset categoryId reads as 0.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private String categoryFullName;
    private int categoryId;
    private String categoryShortName;

    public String getCategoryFullName() {
        return categoryFullName;
    }

    public void setCategoryFullName(String categoryFullName) {
        this.categoryFullName = categoryFullName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryShortName() {
        return categoryShortName;
    }

    public void setCategoryShortName(String categoryShortName) {
        this.categoryShortName = categoryShortName;
    }
}
