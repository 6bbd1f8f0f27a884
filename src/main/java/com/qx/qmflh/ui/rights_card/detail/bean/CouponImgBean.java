/*
 * Serializable holder for a single detail URL string, which is set through its constructor.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;

public class CouponImgBean implements Serializable {
    public String detailUrl;

    public CouponImgBean(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
