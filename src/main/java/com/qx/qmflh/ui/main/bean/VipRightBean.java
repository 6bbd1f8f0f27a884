/*
 * Describes one VIP right as a Serializable bean: a name, an id, image, mark and footer strings,
 * plus several alternative targets kept as strings, namely an app route path, a scheme URL, a web
 * URL and a transfer API address with its parameters, alongside a urlType string and a
 * needTransfer flag. The class only stores these values, so choosing among the targets is left to
 * the caller. VipRightOutBean holds a list of these per category.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class VipRightBean implements Serializable {
    private String appRoutePath;
    private String footerContent;
    private String imageUrl;
    private String mark;
    /**
     * Starts false; transferApiAddress and transferParams are independent fields, and nothing here
     * requires them to be set when this flag is true.
     */
    private boolean needTransfer;
    private boolean needVip; //是否需要开通VIP
    private String otherParams;
    /**
     * Plain int id; 0 is also the default for an unset instance.
     */
    private int rightId;
    private String rightName; //权益Name
    private String schemeUrl;
    private String transferApiAddress;
    private String transferParams;
    /**
     * A String rather than an int or enum, so any value is accepted and comparisons against it
     * must be textual.
     */
    private String urlType;
    private String webUrl;

    public String getAppRoutePath() {
        return this.appRoutePath;
    }

    public String getFooterContent() {
        return this.footerContent;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMark() {
        return this.mark;
    }

    public String getOtherParams() {
        return this.otherParams;
    }

    public int getRightId() {
        return this.rightId;
    }

    public String getRightName() {
        return this.rightName;
    }

    public String getSchemeUrl() {
        return this.schemeUrl;
    }

    public String getTransferApiAddress() {
        return this.transferApiAddress;
    }

    public String getTransferParams() {
        return this.transferParams;
    }

    public String getUrlType() {
        return this.urlType;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public boolean isNeedTransfer() {
        return this.needTransfer;
    }

    public boolean isNeedVip() {
        return this.needVip;
    }

    public void setAppRoutePath(String appRoutePath) {
        this.appRoutePath = appRoutePath;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    public void setRightId(int rightId) {
        this.rightId = rightId;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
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

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
