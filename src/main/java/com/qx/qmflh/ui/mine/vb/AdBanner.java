/*
 * Serializable data for one advertising banner: image, name, description, type and colour strings,
 * timing fields, and the link and transfer settings used when the banner is tapped. Every field
 * has a plain getter and setter with no validation. Unset strings stay null, ints stay 0 and
 * booleans stay false.
 */
package com.qx.qmflh.ui.mine.vb;

import java.io.Serializable;

public class AdBanner implements Serializable {

    private String appRoutePath;
    private String backgroundColor;
    private String bannerDesc;
    private int bannerId;
    /**
     * AdBannerViewBinder loads this URL into the banner row's image with Glide.
     */
    private String bannerImageUrl;
    private String bannerName;
    /**
     * Kept as a raw string; nothing in this class parses or checks its format.
     */
    private String bannerStartDate;
    private String bannerType;
    /**
     * Plain int with no range check, 0 when not set.
     */
    private int countDown;
    private String mark;
    /**
     * When the row is clicked, needTransfer, transferApiAddress and transferParams are copied into
     * an AdEntity together with schemeUrl, webUrl and needVip.
     */
    private boolean needTransfer;
    private String schemeUrl;
    private String transferApiAddress;
    private String transferParams;
    private String urlType;
    private String webUrl;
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

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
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
