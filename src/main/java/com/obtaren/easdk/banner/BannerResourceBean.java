/*
 * Two lists, one per media kind, each made of nested beans that hold only strings. Neither list
 * has a default, so a banner with only pictures leaves video null rather than empty.
 */
package com.obtaren.easdk.banner;

import java.util.List;

/**
 * A banner's pictures (each with its click target) or videos (each with its cover picture).
 */
public class BannerResourceBean {
    private List<PictureResource> picture;
    private List<VideoResource> video;

    public List<PictureResource> getPicture() {
        return picture;
    }

    public void setPicture(List<PictureResource> picture) {
        this.picture = picture;
    }

    public List<VideoResource> getVideo() {
        return video;
    }

    public void setVideo(List<VideoResource> video) {
        this.video = video;
    }

    /**
     * One picture: url is where it is fetched from, and clickEvent holds its click target as text.
     */
    public static class PictureResource {
        private String url;
        private String clickEvent;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getClickEvent() {
            return clickEvent;
        }

        public void setClickEvent(String clickEvent) {
            this.clickEvent = clickEvent;
        }
    }

    /**
     * One video: url is the video itself and picture is the address of its cover picture, both as
     * plain strings.
     */
    public static class VideoResource {
        private String url;
        private String picture;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
