/*
 * Describes one VIP right category with an integer id, several name and description strings, a
 * domain string and a featuredMark flag, stored in private fields behind plain accessors that do
 * no checks. The id has the same int type as the categoryId kept by VipRightOutBean, though
 * nothing here links the two.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class VipRightCategoryBean implements Serializable {
    private String categoryDescription;
    private String categoryDomain;
    private String categoryFullName;
    private int categoryId;
    private String categoryShortName;
    /**
     * The getter is isFeaturedMark, so the bean property is named featuredMark; it reads false
     * until set.
     */
    private boolean featuredMark;

    public String getCategoryDescription() {
        return this.categoryDescription;
    }

    public String getCategoryDomain() {
        return this.categoryDomain;
    }

    public String getCategoryFullName() {
        return this.categoryFullName;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryShortName() {
        return this.categoryShortName;
    }

    public boolean isFeaturedMark() {
        return this.featuredMark;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryDomain(String categoryDomain) {
        this.categoryDomain = categoryDomain;
    }

    public void setCategoryFullName(String categoryFullName) {
        this.categoryFullName = categoryFullName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryShortName(String categoryShortName) {
        this.categoryShortName = categoryShortName;
    }

    public void setFeaturedMark(boolean featuredMark) {
        this.featuredMark = featuredMark;
    }
}
