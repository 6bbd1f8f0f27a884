/*
 * Holds one page of coupon products for a brand: the brand number, the page number, the page size
 * and the product list, as plain fields with getters and setters.
 */
package com.qx.qmflh.ui.rights_card.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 权益详情 列表主bean
 */
public class RightsCouponItemDataBean implements Serializable {

    private String brandNo;
    private int currentPage;
    private int pageSize;
    /**
     * Null when unset; RightsCategoryFooterAdapter.addItems returns early on a null or empty list,
     * so either can be handed to it.
     */
    private List<CouponItemBean> productList;

    public String getBrandNo() {
        return brandNo;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<CouponItemBean> getProductList() {
        return productList;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductList(List<CouponItemBean> productList) {
        this.productList = productList;
    }
}
