/*
 * Response wrapper pairing the base result with one product's promotion data payload.
 */
package com.qx.qmflh.manager.product.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class ProductPromotionResultBean implements Serializable {
    public BaseResultBean result;
    public ProductPromotionBean data;
}
