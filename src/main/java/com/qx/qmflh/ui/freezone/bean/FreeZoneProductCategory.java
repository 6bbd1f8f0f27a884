package com.qx.qmflh.ui.freezone.bean;

import java.io.Serializable;

/**
 * One goods category of the free zone: name is the key sent as productCategory, description
 * the tab title.
 */
public class FreeZoneProductCategory implements Serializable {

    /**
     * name must be the key sent as productCategory, never the displayed description.
     */
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
