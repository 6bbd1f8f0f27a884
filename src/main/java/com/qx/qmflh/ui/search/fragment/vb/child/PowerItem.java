/*
 * Holds one special right shown as a cell in the special-power grid, together with the data its
 * click needs. PowerItemViewBinder reads imageUrl, rightName and mark to draw the cell, and copies
 * schemeUrl, webUrl, needTransfer, transferApiAddress, transferParams and needVip into an AdEntity
 * when the cell is tapped. It is a Serializable bean with a getter and setter for each field and
 * no other logic.
 */
package com.qx.qmflh.ui.search.fragment.vb.child;

import java.io.Serializable;

public class PowerItem implements Serializable {
    private String footerContent;
    /**
     * Shown in the sell label; a null or empty mark hides that label.
     */
    private String mark;
    private int rightId;
    /**
     * Shown as the cell title; a null or empty name hides the title.
     */
    private String rightName;
    /**
     * Loaded into the cell's logo with Glide on every bind.
     */
    private String imageUrl;



    private String urlType;
    private String appRoutePath;
    private String webUrl;
    private String transferParams;
    private String otherParams;
    private String transferApiAddress;
    /**
     * Passed as the last AdEntity argument; an item never given a value reports false.
     */
    private boolean needVip;
    /**
     * Explicitly false, which is also Java's default for an unset boolean.
     */
    private boolean needTransfer = false;
    /**
     * First URL argument of the AdEntity built on click, ahead of webUrl.
     */
    private String schemeUrl;

    public String getTransferApiAddress() {
        return transferApiAddress;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public String getAppRoutePath() {
        return appRoutePath;
    }

    public void setAppRoutePath(String appRoutePath) {
        this.appRoutePath = appRoutePath;
    }

    public String getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    public void setTransferApiAddress(String transferApiAddress) {
        this.transferApiAddress = transferApiAddress;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }
    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public String getFooterContent() {
        return footerContent;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getRightId() {
        return rightId;
    }

    public void setRightId(int rightId) {
        this.rightId = rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
