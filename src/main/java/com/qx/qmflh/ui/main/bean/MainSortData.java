/*
 * Empty serializable type with no fields or methods.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class MainSortData implements Serializable {

}
