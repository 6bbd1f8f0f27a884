/*
 * Serializable holder for a single list of PowerItem entries, read and replaced through its getter
 * and setter.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import com.qx.qmflh.ui.search.fragment.vb.child.PowerItem;

import java.io.Serializable;
import java.util.List;

public class SpecialPower implements Serializable {
    private List<PowerItem> rightList;

    public List<PowerItem> getRightList() {
        return rightList;
    }

    public void setRightList(List<PowerItem> rightList) {
        this.rightList = rightList;
    }
}
