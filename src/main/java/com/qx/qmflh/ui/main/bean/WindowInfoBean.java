/*
 * Holds one window configuration as a Serializable bean: content strings (image, copy and extra
 * text), a forward target with transfer API and parameters, a date range, a status, a times limit
 * and a cache duration. Every value is stored as given by plain setters and returned unchanged by
 * getters; no dates are parsed and no limits are enforced here, so any scheduling or counting
 * belongs to the caller.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class WindowInfoBean implements Serializable {
    /**
     * Plain int seconds; 0 is also the unset default, so callers cannot tell an explicit zero from
     * a missing value.
     */
    private int cacheSeconds;
    private int configId;
    private String configName;
    private String copyContent;
    /**
     * Both dates are kept as text, so comparing them, for example checking that startDate precedes
     * endDate, requires parsing them first.
     */
    private String endDate;
    private String expandContent;
    private String forwardUrl;
    private boolean needTransfer;
    private String pageName;
    private String popupImage;
    /**
     * Stored only; this class keeps no count of how often the window was shown.
     */
    private int popupTimesLimit;
    private String startDate;
    private int status;
    private String transferApi;
    private String transferParams;
    /**
     * A text type kept beside needTransfer, transferApi and transferParams, which, as in
     * VipRightBean, are separate fields that nothing here links.
     */
    private String urlType;

    public int getCacheSeconds() {
        return this.cacheSeconds;
    }

    public int getConfigId() {
        return this.configId;
    }

    public String getConfigName() {
        return this.configName;
    }

    public String getCopyContent() {
        return this.copyContent;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getExpandContent() {
        return this.expandContent;
    }

    public String getForwardUrl() {
        return this.forwardUrl;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getPopupImage() {
        return this.popupImage;
    }

    public int getPopupTimesLimit() {
        return this.popupTimesLimit;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTransferApi() {
        return this.transferApi;
    }

    public String getTransferParams() {
        return this.transferParams;
    }

    public String getUrlType() {
        return this.urlType;
    }

    public boolean isNeedTransfer() {
        return this.needTransfer;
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

    public void setExpandContent(String expandContent) {
        this.expandContent = expandContent;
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

    public void setPopupTimesLimit(int popupTimesLimit) {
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
