/*
 * Carries one entry of a TransformerCategory list: ids, name and icon strings, image and link
 * strings, and two boolean flags, all as private fields behind plain getters and setters that
 * store and return values without checks. The boolean getters use the is prefix, so their bean
 * property names are needConvert and needVip. Every field starts at its Java default, so ints read
 * 0, strings null and both flags false until set.
 */
package com.qx.qmflh.ui.main.bean;

import java.io.Serializable;

public class TransformerBean implements Serializable {
    /**
     * A plain int; nothing here checks that it matches the categoryId of the TransformerCategory
     * whose list contains this bean.
     */
    private int categoryId;
    private String extInfo;
    private String iconMark;
    private int iconType;
    private int id;
    private String imgUrl;
    private String linkUrl;
    private String name;
    private boolean needConvert;
    private boolean needVip;
    private String shortName;
    /**
     * Stored as raw text, like imgUrl and linkUrl; no URL parsing or validation happens in this
     * class.
     */
    private String transferUrl;

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public String getIconMark() {
        return this.iconMark;
    }

    public int getIconType() {
        return this.iconType;
    }

    public int getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getTransferUrl() {
        return this.transferUrl;
    }

    public boolean isNeedConvert() {
        return this.needConvert;
    }

    public boolean isNeedVip() {
        return this.needVip;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setIconMark(String iconMark) {
        this.iconMark = iconMark;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedConvert(boolean needConvert) {
        this.needConvert = needConvert;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTransferUrl(String transferUrl) {
        this.transferUrl = transferUrl;
    }
}
