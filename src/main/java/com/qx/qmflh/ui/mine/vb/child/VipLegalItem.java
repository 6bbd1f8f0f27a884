package com.qx.qmflh.ui.mine.vb.child;

import java.io.Serializable;
import java.util.List;

/**
 * One VIP rights account (type 0 JD card, 1 fuel card, 2 video membership) with its balance.
 */
public class VipLegalItem implements Serializable {
    private List<String> iconSet;
    private String name;
    /**
     * A primitive double, so a missing amount reads as 0.0 and cannot be told apart from a zero
     * balance.
     */
    private double availableAmount;
    private String desc;
    /**
     * A primitive int, so a missing type reads as 0, the first kind in the class comment.
     */
    private int type;
    private String jumpUrl;

    public List<String> getIconSet() {
        return iconSet;
    }

    public void setIconSet(List<String> iconSet) {
        this.iconSet = iconSet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
