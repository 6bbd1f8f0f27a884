/*
 * A plain text bean with only getters and setters. Nothing has a default, so any unset field reads
 * as null.
 */
package com.obtaren.easdk.banner;

/**
 * A banner's text with its colour and alignment (left, middle or right).
 */
public class BannerContentBean {
    private String text;
    private String color;
    /**
     * Kept as a string; nothing here checks that it is one of the three documented values.
     */
    private String alignmentType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAlignmentType() {
        return alignmentType;
    }

    public void setAlignmentType(String alignmentType) {
        this.alignmentType = alignmentType;
    }
}
