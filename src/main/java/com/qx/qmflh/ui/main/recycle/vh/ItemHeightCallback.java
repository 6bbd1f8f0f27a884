/*
 * Callback with one method that receives a height as an int.
 */
package com.qx.qmflh.ui.main.recycle.vh;

public interface ItemHeightCallback {

    void onItemHeight(int height);

}
