/*
 * Carries an unpacked amount, two flags and the updated activity info.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

public class FreeZoneOpenPacketDataBean implements Serializable {
    public double unpackAmount;
    public boolean finished;
    public boolean hasRebateInAdvance;
    public FreeZoneActivityInfo rebateAllInfo;
}
