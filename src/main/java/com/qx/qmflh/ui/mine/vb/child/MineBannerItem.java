/*
 * Holds one banner's data as private fields, each with a getter and setter pair. The setters store
 * values as given without checks, so a field stays at its Java default (null, 0 or false) until it
 * is set. Serializable lets instances travel wherever Java serialization is used, and every field
 * is a plain String, int or boolean, all of which serialize without extra work.
 */
package com.qx.qmflh.ui.mine.vb.child;

import java.io.Serializable;

public class MineBannerItem implements Serializable {

    private String appRoutePath;
    /**
     * Kept as raw text; nothing in this class parses or checks it as a colour.
     */
    private String backgroundColor;
    private String bannerDesc;
    /**
     * Defaults to 0 when never set, so here 0 cannot be told apart from a missing id.
     */
    private int bannerId;
    private String bannerImageUrl;
    private String bannerName;
    /**
     * Stored as text; this class does no date parsing or format check.
     */
    private String bannerStartDate;
    private String bannerType;
    /**
     * An int, so it defaults to 0 and can hold negative values; no range is enforced.
     */
    private int countDown;
    private String mark;
    /**
     * Both flags default to false until a setter is called.
     */
    private boolean needTransfer;
    private boolean needVip;
    private String schemeUrl;
    /**
     * Stored as text alongside transferParams; this class does not combine or validate the two.
     */
    private String transferApiAddress;
    private String transferParams;
    private String urlType;
    private String webUrl;

    public String getAppRoutePath() {
        return appRoutePath;
    }

    public void setAppRoutePath(String appRoutePath) {
        this.appRoutePath = appRoutePath;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerStartDate() {
        return bannerStartDate;
    }

    public void setBannerStartDate(String bannerStartDate) {
        this.bannerStartDate = bannerStartDate;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Boolean getters use the is prefix, so JavaBean-style tools report the properties as
     * needTransfer and needVip.
     */
    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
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
}
