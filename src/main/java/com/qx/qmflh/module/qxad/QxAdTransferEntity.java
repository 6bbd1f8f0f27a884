/*
 * Response of the ad transfer request: a result status plus the platform code, click URL and
 * scheme URL that handleAdClick routes on.
 */
package com.qx.qmflh.module.qxad;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class QxAdTransferEntity implements Serializable {
    public BaseResultBean result;
    public Transfer data;

    public static class Transfer implements Serializable {
        public String platForm;
        public String clickUrl;
        public String schemaUrl;
    }
}
