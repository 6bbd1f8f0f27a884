/*
 * Holds a category's brand list as plain fields with getters and setters, together with the
 * category id and name and a current brand string, on top of BaseDataBean. Each brand entry
 * carries a name, a number and a selected flag. No method links the fields: the selected flags and
 * currentBrand are set independently by callers, and nothing checks that they agree.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class CouponBrandDataBean extends BaseDataBean implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it change
     * this bean.
     */
    private List<BrandDataBean> brandList;
    private int categoryId;
    private String categoryName;
    private String currentBrand;

    public List<BrandDataBean> getBrandList() {
        return brandList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCurrentBrand() {
        return currentBrand;
    }

    public void setBrandList(List<BrandDataBean> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCurrentBrand(String currentBrand) {
        this.currentBrand = currentBrand;
    }

    public static class BrandDataBean implements Serializable {
        private String brandName;
        private String brandNo;
        /**
         * Defaults to false; setSelected is the only writer within this class.
         */
        private boolean isSelected;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNo() {
            return brandNo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandNo(String brandNo) {
            this.brandNo = brandNo;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
