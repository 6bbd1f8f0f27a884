/*
 * The fallback counterpart of TableBannerBean. It is a DBFlow BaseModel with the same location,
 * style, click target, content and resource fields, but it has no id, time window or event rules.
 */
package com.obtaren.easdk.db;

import android.graphics.Bitmap;
import com.alibaba.fastjson.annotation.JSONField;
import com.obtaren.easdk.banner.BannerResourceBean;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.List;

/**
 * The default banner of a location, shown when no banner of it is live; stored by TableDefaultBannerBean_Table.
 */
public class TableDefaultBannerBean extends BaseModel {
    private String locationId;
    /**
     * An int like TableBannerBean's style, so it reads 0 when the server omits it.
     */
    private int style;
    private String clickEvent;
    private String content;
    private String resource;
    private List<Bitmap> bitmap;
    private BannerResourceBean resourceBean;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getClickEvent() {
        return clickEvent;
    }

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * serialize = false keeps the pictures out of fastjson output, so serialising this bean never
     * walks Bitmap objects.
     */
    @JSONField(serialize = false)
    public List<Bitmap> getBitmap() {
        return bitmap;
    }

    public void setBitmap(List<Bitmap> bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Excluded in the same way; resource carries the text form.
     */
    @JSONField(serialize = false)
    public BannerResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(BannerResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }
}
