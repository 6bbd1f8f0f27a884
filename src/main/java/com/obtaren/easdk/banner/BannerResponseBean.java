/*
 * Carries the same code and message as BaseHttpResponseBean, with code "0" meaning success, plus
 * the banners. When fastjson serialises it, TableBannerBean's bitmap, resourceBean and eventsBean
 * stay out because their getters are marked serialize = false.
 */
package com.obtaren.easdk.banner;

import com.obtaren.easdk.db.TableBannerBean;
import java.util.List;

/**
 * Answer of /push/sdk/banner, also the JSON getBanner hands to its listener.
 */
public class BannerResponseBean {
    private String code;
    private String message;
    private List<TableBannerBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TableBannerBean> getData() {
        return data;
    }

    public void setData(List<TableBannerBean> data) {
        this.data = data;
    }
}
