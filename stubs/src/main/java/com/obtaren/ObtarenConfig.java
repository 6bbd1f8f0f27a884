// Replacement of the analytics agent's configuration holder (only the settings the app and the SDK use).
package com.obtaren;

public class ObtarenConfig {
    private String appKey = "";
    private String channel = "";
    private EncryptEnum encryptType = EncryptEnum.EMPTY;
    private boolean autoProfile;
    private boolean autoInstallation;
    private boolean allowTimeCheck;
    private long maxDiffTimeInterval;
    private boolean autoHeatMap;
    /** On unless turned off: the engagement SDK's start-up dialogs wait for the first page view. */
    private boolean autoTrackPageView = true;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackClick;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public EncryptEnum getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EncryptEnum encryptType) {
        this.encryptType = encryptType;
    }

    public boolean isAutoProfile() {
        return autoProfile;
    }

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public boolean isAutoInstallation() {
        return autoInstallation;
    }

    public void setAutoInstallation(boolean autoInstallation) {
        this.autoInstallation = autoInstallation;
    }

    public boolean isAllowTimeCheck() {
        return allowTimeCheck;
    }

    public void setAllowTimeCheck(boolean allowTimeCheck) {
        this.allowTimeCheck = allowTimeCheck;
    }

    public long getMaxDiffTimeInterval() {
        return maxDiffTimeInterval;
    }

    public void setMaxDiffTimeInterval(long maxDiffTimeInterval) {
        this.maxDiffTimeInterval = maxDiffTimeInterval;
    }

    public boolean isAutoHeatMap() {
        return autoHeatMap;
    }

    public void setAutoHeatMap(boolean autoHeatMap) {
        this.autoHeatMap = autoHeatMap;
    }

    public boolean isAutoTrackPageView() {
        return autoTrackPageView;
    }

    public void setAutoTrackPageView(boolean autoTrackPageView) {
        this.autoTrackPageView = autoTrackPageView;
    }

    public boolean isAutoTrackFragmentPageView() {
        return autoTrackFragmentPageView;
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
        this.autoTrackFragmentPageView = autoTrackFragmentPageView;
    }

    public boolean isAutoTrackClick() {
        return autoTrackClick;
    }

    public void setAutoTrackClick(boolean autoTrackClick) {
        this.autoTrackClick = autoTrackClick;
    }
}
