/*
 * Empty item type whose instances carry no data for the cloud order row.
 */
package com.qx.qmflh.ui.leader.vb;

public class CloudOrderItem {

}
