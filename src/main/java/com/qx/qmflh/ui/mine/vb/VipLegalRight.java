/*
 * Serializable wrapper holding a list of VipLegalItem entries under rightsAccountInfo; the list
 * stays null until setRightsAccountInfo is called.
 */
package com.qx.qmflh.ui.mine.vb;

import com.qx.qmflh.ui.mine.vb.child.VipLegalItem;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: vip 权益
 */
public class VipLegalRight implements Serializable {
    private List<VipLegalItem> rightsAccountInfo;//rights权益

    public List<VipLegalItem> getRightsAccountInfo() {
        return rightsAccountInfo;
    }

    public void setRightsAccountInfo(List<VipLegalItem> rightsAccountInfo) {
        this.rightsAccountInfo = rightsAccountInfo;
    }
}
