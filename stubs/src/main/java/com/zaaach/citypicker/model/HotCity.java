// Replacement of citypicker's HotCity (com.zaaach.citypicker, not served): a city shown in the hot list.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
