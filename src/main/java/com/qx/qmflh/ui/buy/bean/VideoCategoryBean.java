package com.qx.qmflh.ui.buy.bean;

import java.io.Serializable;

/**
 * One video category of the buy-right tab (an entry of goodProductVideoCategoryList).
 */
public class VideoCategoryBean implements Serializable {
    /**
     * No setters: values come only from the parsed goodProductVideoCategoryList entry.
     */
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
