/*
 * Mirrors BannerResponseBean for default banners: code and message as in BaseHttpResponseBean,
 * plus a list whose entries leave out bitmap and resourceBean when fastjson serialises them.
 */
package com.obtaren.easdk.banner;

import com.obtaren.easdk.db.TableDefaultBannerBean;
import java.util.List;

/**
 * Answer of /push/sdk/defBanner.
 */
public class DefaultBannerResponseBean {
    private String code;
    private String message;
    /**
     * Null until set; there is no empty-list default.
     */
    private List<TableDefaultBannerBean> data;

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

    public List<TableDefaultBannerBean> getData() {
        return data;
    }

    public void setData(List<TableDefaultBannerBean> data) {
        this.data = data;
    }
}
