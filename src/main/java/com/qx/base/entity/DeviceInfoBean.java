/*
 * Serializable pair of Strings, a description and its field value, set by the constructor but
 * public and mutable afterwards.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
    //描述信息
    public String deviceKey;
    //字段值
    public String deviceValue;

    public DeviceInfoBean(String deviceKey, String deviceValue) {
        this.deviceKey = deviceKey;
        this.deviceValue = deviceValue;
    }
}
