/*
 * A mutable holder of one location id, read by loadBanner. The no-argument constructor leaves the
 * id null until setLocationID is called.
 */
package com.obtaren.easdk;

/**
 * Which banner location loadBanner draws.
 */
public class ObtarenBannerConfig {
    private String locationID;

    public ObtarenBannerConfig() {
    }

    public ObtarenBannerConfig(String locationID) {
        this.locationID = locationID;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }
}
