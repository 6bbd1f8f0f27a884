/*
 * Pairs a BaseResultBean with open-packet data in public fields.
 */
package com.qx.qmflh.ui.freezone.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class FreeZoneOpenPacketResultBean implements Serializable {
    public BaseResultBean result;
    public FreeZoneOpenPacketDataBean data;
}
