package com.qx.qmflh.ui.main.recycle.data_module;

/**
 * End row of the coupon list, added when no further page comes; it is shown by the binder of
 * AlreadyBottomItem (MultiType also matches a registered superclass).
 */
public class EmptyRecyclerItem extends AlreadyBottomItem {
}
