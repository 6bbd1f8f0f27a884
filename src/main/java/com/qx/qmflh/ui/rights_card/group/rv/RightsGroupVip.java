/*
 * Serializable wrapper for a list of VipRightBean; BottomRightVipViewBinder turns the list into
 * grid cells and treats null as empty.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import com.qx.qmflh.ui.main.bean.VipRightBean;

import java.io.Serializable;
import java.util.List;

public class RightsGroupVip implements Serializable {
    private List<VipRightBean> rightList;

    public List<VipRightBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<VipRightBean> rightList) {
        this.rightList = rightList;
    }
}
