/*
 * Serializable holder for one route name; the field comment gives an example value.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class RouteConfigBean implements Serializable {
    public String name;    //小路由名，例如：wxapi
}
