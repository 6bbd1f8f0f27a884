package com.obtaren.easdk;

/**
 * Receives getBanner's answer: the stored banners of the asked locations as JSON.
 */
public interface ObtarenEaBannerListener {
    /**
     * json has the BannerResponseBean shape, without bitmaps or parsed fields.
     */
    void onBanner(String json);
}
