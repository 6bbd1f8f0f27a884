/*
 * Holds a zone title and subtitle as public, unchecked strings.
 */
package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

public class FreeZoneTitle implements Serializable {

    public String zoneTitle;

    //副标题
    public String zoneSubTitle;
}
