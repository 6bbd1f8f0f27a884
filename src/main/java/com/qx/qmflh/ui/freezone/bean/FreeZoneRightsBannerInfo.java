/*
 * Holds a total second count, set through the constructor and publicly writable afterwards.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

public class FreeZoneRightsBannerInfo implements Serializable {

    public int totalSecond = 240;

    public FreeZoneRightsBannerInfo(int totalSecond) {
        this.totalSecond = totalSecond;
    }
}
