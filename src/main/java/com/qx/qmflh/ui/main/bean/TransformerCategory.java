/*
 * Groups TransformerBean entries under one integer category id; the list getter returns the same
 * list object that was set, so changes made through it show up in this bean, and it is null until
 * set.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;
import java.util.List;

public class TransformerCategory implements Serializable {
    private int categoryId;
    private List<TransformerBean> transformerList;

    public int getCategoryId() {
        return this.categoryId;
    }

    public List<TransformerBean> getTransformerList() {
        return this.transformerList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTransformerList(List<TransformerBean> transformerList) {
        this.transformerList = transformerList;
    }
}
