/*
 * Serializable data holder for one entry in the kingkong grid: a title and image to display, plus
 * the link and flag values that InnerKingKongItemViewBinder copies into an AdEntity when the entry
 * is clicked. It holds only fields with getters and setters, with no logic or validation.
 */
package com.qx.qmflh.ui.main.recycle.kingkong;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class InnerKingKongItem implements Serializable {

    private String title;
    private String imgUrl;

    /**
     * These six values reach AdEntity in the order schemeUrl, webUrl, needTransfer,
     * transferApiAddress, transferParams, needVip.
     */
    private String schemeUrl;
    private String webUrl;
    private String transferApiAddress;
    private String transferParams;
    private boolean needTransfer;
    private boolean needVip;

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getTitle() {
        return title;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setTitle(String title) {
        this.title = title;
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

}
