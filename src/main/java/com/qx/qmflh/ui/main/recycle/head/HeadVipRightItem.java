/*
 * Holds the data for one grid cell. HeadVipRightFragment fills it from a TransformerBean, and
 * HeadVipRightViewBinder reads it. Title, subtitle, image URL, iconType and iconMark drive what
 * the cell shows. The scheme and web URLs, the transfer flag, address and params, and the vip flag
 * are passed into the AdEntity built on click. linkUrl and imgUrl are not part of that AdEntity.
 * Every field is a String, boolean or int, so Java serialization covers the whole object.
 */
package com.qx.qmflh.ui.main.recycle.head;

import java.io.Serializable;

public class HeadVipRightItem implements Serializable {

    private String imgUrl;
    private String title;
    private String subTitle;

    /**
     * Set by the fragment but not read by the binder, which uses schemeUrl for navigation instead.
     */
    private String linkUrl;
    private boolean needTransfer;//是否需要跳转
    private String transferApiAddress;//转链的接口地址
    private String transferParams;//接口所需要的参数
    private String schemeUrl;
    /**
     * The fragment always sets this to an empty string.
     */
    private String webUrl;

    private boolean needVip;//是否需要vip才能进去

    /**
     * When not empty, shown as the text of the tag view. When null or empty, the tag is hidden.
     */
    private String iconMark;
    /**
     * The binder sizes cells by this value: 0, 1 and 2 have their own sizes, and any other value
     * uses the same sizes as 1.
     */
    private int iconType;

    public String getIconMark() {
        return iconMark;
    }

    public void setIconMark(String iconMark) {
        this.iconMark = iconMark;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public String getTransferApiAddress() {
        return transferApiAddress;
    }

    public void setTransferApiAddress(String transferApiAddress) {
        this.transferApiAddress = transferApiAddress;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }
}
