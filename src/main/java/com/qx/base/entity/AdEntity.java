/*
 * Holds the targets of one ad click (a scheme URL, a web URL and an optional transfer API call)
 * plus a VIP flag, and isValid checks that the fields the chosen mode reads are filled in. It is
 * Serializable, so a whole instance can be written with Java serialization.
 */
package com.qx.base.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AdEntity implements Serializable {
    private String schemeUrl;

    private String webUrl;

    /**
     * When true, isValid checks transferApiAddress and transferParams and ignores schemeUrl.
     */
    private boolean needTransfer;

    private String transferApiAddress;

    private String transferParams;

    private boolean needVip;

    public AdEntity(String schemeUrl, String webUrl, boolean needTransfer, String transferApiAddress,
        String transferParams, boolean needVip) {
        this.schemeUrl = schemeUrl;
        this.webUrl = webUrl;
        this.needTransfer = needTransfer;
        this.transferApiAddress = transferApiAddress;
        this.transferParams = transferParams;
        this.needVip = needVip;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getTransferApiAddress() {
        return transferApiAddress;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    /**
     * The result depends on needTransfer: true needs both transfer fields non-empty, false needs
     * only schemeUrl, and webUrl and needVip never count. Example: needTransfer=false with
     * schemeUrl="" gives false even if webUrl is set. TextUtils.isEmpty treats null and "" alike.
     */
    public boolean isValid() {
        if (needTransfer) {
            return !TextUtils.isEmpty(transferApiAddress) && !TextUtils.isEmpty(transferParams);
        } else {
            return !TextUtils.isEmpty(schemeUrl);
        }
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setTransferApiAddress(String transferApiAddress) {
        this.transferApiAddress = transferApiAddress;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Leaves every String null and both flags false, so isValid returns false until schemeUrl or
     * both transfer fields are set.
     */
    public AdEntity() {
    }
}
