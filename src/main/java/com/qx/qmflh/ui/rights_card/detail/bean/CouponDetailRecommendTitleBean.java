/*
 * Serializable holder for a single title string, which is set through its constructor.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;

public class CouponDetailRecommendTitleBean implements Serializable {
    public String title;

    public CouponDetailRecommendTitleBean(String title) {
        this.title = title;
    }
}
