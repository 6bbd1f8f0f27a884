/*
 * Response wrapper pairing the base result with the dialog settings payload.
 */
package com.qx.qmflh.manager.order.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class RightDialogInfoResultBean implements Serializable {
    public BaseResultBean result;
    public RightDialogInfoBean data;
}
