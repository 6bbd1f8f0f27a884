/*
 * Serializable holder for one menu entry inside an order section: integer menu and status codes,
 * description, icon and link strings, and a count of new orders, each with a plain getter and
 * setter. Instances sit in each section's menuList within the order-list response.
 */
package com.qx.qmflh.ui.rights_card.order.bean;

import java.io.Serializable;

public class MenuOrderBean implements Serializable {
    private int menuCode;
    private String menuDesc;
    private String menuIcon;
    /**
     * An int field, so it reads as 0 when never set.
     */
    private int newOrderCount;
    private int statusCode;
    private String url;

    public int getMenuCode() {
        return menuCode;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public int getNewOrderCount() {
        return newOrderCount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public void setMenuCode(int menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setNewOrderCount(int newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
