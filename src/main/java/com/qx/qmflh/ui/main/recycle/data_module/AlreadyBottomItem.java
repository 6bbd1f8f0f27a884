/*
 * Stateless marker; other code looks for it by its type, not its content.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

/**
 * 底部Item
 */
public class AlreadyBottomItem {

    public AlreadyBottomItem() {

    }

}
