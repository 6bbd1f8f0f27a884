/*
 * Serializable data holder for one banner entry: an image URL plus the links and conversion
 * settings that BannerViewBinder reads when the banner is shown and tapped. It has only plain
 * getters and setters and no checks or derived values, so unset strings stay null, the ints stay 0
 * and the booleans stay false.
 */
package com.qx.qmflh.ui.leader.vb;

import java.io.Serializable;

public class Banner implements Serializable {

    /**
     * A bannerId of 0 cannot be told apart from one that was never set, because 0 is also the int
     * default.
     */
    private int bannerId;
    private String bannerName;
    private String bannerType;
    /**
     * BannerViewBinder reads no other field for display; it loads this URL with Glide into the
     * item image.
     */
    private String bannerImageUrl;

    private String bannerDesc;
    private String backgroundColor;
    /**
     * webUrl and schemeUrl are passed, together with the conversion fields below, into the
     * AdEntity that BannerViewBinder builds when the banner is tapped.
     */
    private String webUrl;
    private String schemeUrl;
    private String appRoutePath;
    /**
     * Kept as a String; nothing in this class parses or compares it as a date.
     */
    private String bannerStartDate;
    private String urlType;

    private int countDown;

    //转链需要参数
    private boolean needTransfer;
    /**
     * transferApiAddress and transferParams go into AdEntity unchanged next to needTransfer; this
     * class does not require them to be set when needTransfer is true.
     */
    private String transferApiAddress;
    private String transferParams;
    private String mark;
    /**
     * Passed as the last AdEntity constructor argument on a banner click.
     */
    private boolean needVip;

    public String getAppRoutePath() {
        return appRoutePath;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerStartDate() {
        return bannerStartDate;
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getMark() {
        return mark;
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

    public String getUrlType() {
        return urlType;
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

    public void setAppRoutePath(String appRoutePath) {
        this.appRoutePath = appRoutePath;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerStartDate(String bannerStartDate) {
        this.bannerStartDate = bannerStartDate;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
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
