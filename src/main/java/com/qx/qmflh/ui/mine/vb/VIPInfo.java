/*
 * Serializable VIP status for the header of the mine page. VIPInfoViewBinder picks its layout from
 * isVip, isForever and hasBoughtVip, formats expireTime, and shows rightsDialog as a dialog when
 * it is non-empty.
 */
package com.qx.qmflh.ui.mine.vb;

import java.io.Serializable;

public class VIPInfo implements Serializable {
    private boolean hasBoughtVip;
    private boolean isVip;//是vip
    private boolean isForever;//永久 vip

    /**
     * The binder reads expireTime as yyyy-MM-dd HH:mm:ss and shows it as yyyy-MM-dd.
     */
    private String expireTime;
    private String rightsDialog;//弹框信息

    public String getExpireTime() {
        return expireTime;
    }

    public String getRightsDialog() {
        return rightsDialog;
    }

    public boolean isHasBoughtVip() {
        return hasBoughtVip;
    }

    public boolean isIsForever() {
        return isForever;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setHasBoughtVip(boolean hasBoughtVip) {
        this.hasBoughtVip = hasBoughtVip;
    }

    public void setIsForever(boolean forever) {
        isForever = forever;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setRightsDialog(String rightsDialog) {
        this.rightsDialog = rightsDialog;
    }
}
