/*
 * Plain serializable record for one configured popup: its identity, content, target link, active
 * dates, display limit and status. It only holds values; nothing here checks dates, limits or
 * status. BuyRightData's popup field is typed WindowInfoBean, not this class.
 */
package com.qx.qmflh.ui.buy.bean;

import java.io.Serializable;

public class WindowPopInfoBean implements Serializable {


    /**
     * Whole numbers only; an unset value reads as 0, the same as an explicit zero.
     */
    private int cacheSeconds;

    private int configId;

    private String configName;

    private String copyContent;

    /**
     * The start and end dates are kept as raw strings and are not parsed here.
     */
    private String endDate;

    private String forwardUrl;

    /**
     * Defaults to false until set; its getter is isNeedTransfer rather than a get-prefixed name.
     */
    private boolean needTransfer;

    private String pageName;

    private String popupImage;

    /**
     * Unlike the int counters, this limit is a String, so callers must parse it themselves and
     * handle null or non-numeric text.
     */
    private String popupTimesLimit;

    private String startDate;

    /**
     * Defaults to 0 until set; nothing here gives meaning to particular status values.
     */
    private int status;

    private String transferApi;

    /**
     * transferApi and transferParams are opaque strings, stored and returned unchanged.
     */
    private String transferParams;

    private String urlType;

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    public int getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public String getCopyContent() {
        return copyContent;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public String getPopupTimesLimit() {
        return popupTimesLimit;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTransferApi() {
        return transferApi;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public String getUrlType() {
        return urlType;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public void setCacheSeconds(int cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public void setPopupTimesLimit(String popupTimesLimit) {
        this.popupTimesLimit = popupTimesLimit;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransferApi(String transferApi) {
        this.transferApi = transferApi;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
