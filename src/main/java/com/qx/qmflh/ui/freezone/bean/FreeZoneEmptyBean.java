/*
 * Marker type with no state; instances differ only by their class.
 */
package com.qx.qmflh.ui.freezone.bean;

public class FreeZoneEmptyBean {
}
