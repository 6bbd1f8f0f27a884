/*
 * Serializable pair of a city code and a city name, which the city picker fills from the picked
 * City.
 */
package com.qx.qmflh.ui.lhs.bean;

import java.io.Serializable;

/**
 * 描述：定位数据
 */

public class LocationBean implements Serializable {
    public String adCode;
    public String cityName;

    public LocationBean(String adCode, String cityName) {
        this.adCode = adCode;
        this.cityName = cityName;
    }

}
