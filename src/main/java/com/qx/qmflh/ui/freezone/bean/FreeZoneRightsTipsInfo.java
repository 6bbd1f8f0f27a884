/*
 * Carries one tips string taken from the constructor; passing null leaves tips null.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

public class FreeZoneRightsTipsInfo implements Serializable {

    public String tips = "";

    public FreeZoneRightsTipsInfo(String _tips) {
        tips = _tips;
    }

}
