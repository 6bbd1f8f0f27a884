/*
 * Serializable holder for one video entry: title, video URL, first-frame and dynamic image URLs,
 * and a like count. Each field is read and written only through a plain getter and setter with no
 * checks, so any value is accepted, null strings included.
 */
package com.qx.qmflh.ui.buy.data_module;

import java.io.Serializable;

public class BuyRightBottomVideoItem implements Serializable {

    private String dynamicImage;

    private String firstFrameImg;

    /**
     * Defaults to 0 when never set, and as an int it cannot hold counts above 2,147,483,647.
     */
    private int likeCount;

    private String videoTitle;

    private String videoUrl;

    public String getDynamicImage() {
        return dynamicImage;
    }

    public String getFirstFrameImg() {
        return firstFrameImg;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public void setFirstFrameImg(String firstFrameImg) {
        this.firstFrameImg = firstFrameImg;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
