/*
 * Serializable holder of display data for an order header: title, logo URL, spec text, an official
 * price kept as a double, and getPrice kept as a String. It has only plain getters and setters
 * with no checks, so each String field stays null and the price stays 0 until it is set.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;

public class UnionOrderTitle implements Serializable {

    private String title;
    private String logoUrl;
    private String standard;
    private double officialPrice;
    private String getPrice;
    public String getGetPrice() {
        return getPrice;
    }
    public String getLogoUrl() {
        return logoUrl;
    }
    public double getOfficialPrice() {
        return officialPrice;
    }
    public String getStandard() {
        return standard;
    }
    public String getTitle() {
        return title;
    }
    public void setGetPrice(String getPrice) {
        this.getPrice = getPrice;
    }
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
    public void setOfficialPrice(double officialPrice) {
        this.officialPrice = officialPrice;
    }
    public void setStandard(String standard) {
        this.standard = standard;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
