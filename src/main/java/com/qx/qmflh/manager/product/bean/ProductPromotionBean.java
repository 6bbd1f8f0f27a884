/*
 * Promotion link data for one product: ids, a text token, a mini-program path and app id, a
 * platform, and click or scheme URLs.
 */
package com.qx.qmflh.manager.product.bean;

import java.io.Serializable;

public class ProductPromotionBean implements Serializable {
    public long relationId;
    public String pid;

    /**
     * 淘口令
     */
    public String taoWord;

    public String pagePath;

    public String appId;

    public String platForm;

    public String clickUrl;

    public String schemaUrl;
}
