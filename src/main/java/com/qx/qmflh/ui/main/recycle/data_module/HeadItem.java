/*
 * Serializable holder for a name, a list of CategoryBean entries and a list of TransformerCategory
 * entries. Getters and setters pass references through with no copy or check, so callers share the
 * lists and each field is null until set.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.CategoryBean;
import com.qx.qmflh.ui.main.bean.TransformerCategory;

import java.io.Serializable;
import java.util.List;

public class HeadItem implements Serializable {

    private List<CategoryBean> categoryList;
    private String name;
    private List<TransformerCategory> transformerCategoryList;

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public String getName() {
        return name;
    }

    public List<TransformerCategory> getTransformerCategoryList() {
        return transformerCategoryList;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransformerCategoryList(List<TransformerCategory> transformerCategoryList) {
        this.transformerCategoryList = transformerCategoryList;
    }

}
