/*
 * Empty serializable class with no fields or methods.
 */
package com.qx.qmflh.ui.rights_card.order.data_module;

import java.io.Serializable;

public class OrderListItem implements Serializable {
}
