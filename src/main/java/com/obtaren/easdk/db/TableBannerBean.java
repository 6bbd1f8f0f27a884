/*
 * Extends DBFlow's BaseModel so the generated TableBannerBean_Table can save it. The string fields
 * hold what the server sends. The three object fields are working copies that are not columns, so
 * a row read back from the table has them null until they are filled again.
 */
package com.obtaren.easdk.db;

import android.graphics.Bitmap;
import com.alibaba.fastjson.annotation.JSONField;
import com.obtaren.easdk.banner.BannerResourceBean;
import com.obtaren.easdk.event.EventRuleBean;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.List;

/**
 * A banner of a location, stored by TableBannerBean_Table. bitmap, resourceBean and eventsBean are the loaded pictures and parsed resource and rules; they are not columns and not serialised.
 */
public class TableBannerBean extends BaseModel {
    private String id;
    /**
     * An int, so it reads 0 when the server omits it; its values are not interpreted here.
     */
    private int style;
    private String locationId;
    /**
     * startTime and endTime stay strings; this class does no parsing and no ordering check on
     * them.
     */
    private String startTime;
    private String endTime;
    private String events;
    /**
     * Kept beside events exactly as given; this class never computes or compares it.
     */
    private String eventsMD5;
    private String clickEvent;
    private String content;
    private String resource;
    private List<Bitmap> bitmap;
    private BannerResourceBean resourceBean;
    private List<EventRuleBean> eventsBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getEventsMD5() {
        return eventsMD5;
    }

    public void setEventsMD5(String eventsMD5) {
        this.eventsMD5 = eventsMD5;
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
     * serialize = false keeps this getter out of fastjson output, so the JSON that getBanner hands
     * to its listener carries no Bitmap objects.
     */
    @JSONField(serialize = false)
    public List<Bitmap> getBitmap() {
        return bitmap;
    }

    public void setBitmap(List<Bitmap> bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Excluded in the same way; the text form in resource is what gets serialised instead.
     */
    @JSONField(serialize = false)
    public BannerResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(BannerResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    /**
     * Also excluded; events keeps the rules as text in the JSON.
     */
    @JSONField(serialize = false)
    public List<EventRuleBean> getEventsBean() {
        return eventsBean;
    }

    public void setEventsBean(List<EventRuleBean> eventsBean) {
        this.eventsBean = eventsBean;
    }
}
