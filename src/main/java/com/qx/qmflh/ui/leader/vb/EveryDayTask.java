/*
 * Serializable wrapper around a MultiType Items list that EveryDayTaskViewBinder shows as a nested
 * vertical list.
 */
package com.qx.qmflh.ui.leader.vb;

import java.io.Serializable;

import me.drakeet.multitype.Items;

public class EveryDayTask implements Serializable {

    private Items list;

    public Items getList() {
        return list;
    }

    public void setList(Items list) {
        this.list = list;
    }
}
