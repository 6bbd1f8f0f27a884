/*
 * Serializable data for one function entry: an id, a name, a link, an image URL and an int count,
 * each with a plain getter and setter and no checks. Numeric fields are 0 and strings are null
 * until set.
 */
package com.qx.qmflh.ui.mine.bean;

import java.io.Serializable;

public class FunctionItemBean implements Serializable {

    /**
     * Plain int with no range check, so a value that was never set reads as 0.
     */
    private int count;
    private int functionId;
    private String functionLink;
    private String functionName;
    private String imageUrl;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getFunctionLink() {
        return functionLink;
    }

    public void setFunctionLink(String functionLink) {
        this.functionLink = functionLink;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
