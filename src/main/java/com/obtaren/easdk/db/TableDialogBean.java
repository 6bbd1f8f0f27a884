/*
 * Holds the data for one dialog in memory: its texts and button labels, start and end times as
 * strings, a picture string, click and pre-event strings, a rule string, and int fields for type,
 * style, count and close type. It extends DBFlow's BaseModel, but apart from that it is a plain
 * holder: every setter stores the value as given and every getter returns it, with no checks or
 * conversion. Two fields, a Bitmap and a List of EventRuleBean, hold objects next to the string
 * fields, and nothing in the class keeps them in step with picture or preEvents.
 */
package com.obtaren.easdk.db;

import android.graphics.Bitmap;

import com.obtaren.easdk.event.EventRuleBean;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class TableDialogBean extends BaseModel {

    private String id;
    private String title;
    private String content;
    /**
     * Times are kept as raw strings; no parsing or ordering check between start and end happens
     * here.
     */
    private String startTime;
    private String endTime;
    private String buttonLeft;
    private String buttonMiddle;
    private String buttonRight;
    private String picture;
    private String clickEvent;
    /**
     * Raw string form of the pre-events; the parsed list lives separately in preEventsBean.
     */
    private String preEvents;
    private String dialogRule;
    /**
     * The int fields start at 0 until a setter runs.
     */
    private int type;
    private int style;
    private String h5view;
    private String h5Url;
    private int count;
    private int closeDialogType;
    /**
     * A decoded image held in memory; setting picture does not load or clear it.
     */
    private Bitmap bitmap;
    /**
     * Parsed pre-event rules; setPreEvents does not refresh this list, so callers must set both.
     */
    private List<EventRuleBean> preEventsBean;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setButtonLeft(String buttonLeft) {
        this.buttonLeft = buttonLeft;
    }

    public void setButtonMiddle(String buttonMiddle) {
        this.buttonMiddle = buttonMiddle;
    }

    public void setButtonRight(String buttonRight) {
        this.buttonRight = buttonRight;
    }

    /**
     * Stores the Bitmap reference as passed, without copying or recycling a previous one.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void setPreEvents(String preEvents) {
        this.preEvents = preEvents;
    }

    public void setDialogRule(String dialogRule) {
        this.dialogRule = dialogRule;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setH5view(String h5view) {
        this.h5view = h5view;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCloseDialogType(int closeDialogType) {
        this.closeDialogType = closeDialogType;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getPreEventsBean.
     */
    public void setPreEventsBean(List<EventRuleBean> preEventsBean) {
        this.preEventsBean = preEventsBean;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getButtonLeft() {
        return buttonLeft;
    }

    public String getButtonMiddle() {
        return buttonMiddle;
    }

    public String getButtonRight() {
        return buttonRight;
    }

    /**
     * Null until setBitmap is called.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPicture() {
        return picture;
    }

    public String getClickEvent() {
        return clickEvent;
    }

    public String getPreEvents() {
        return preEvents;
    }

    public String getDialogRule() {
        return dialogRule;
    }

    public int getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }

    public String getH5view() {
        return h5view;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getCount() {
        return count;
    }

    public int getCloseDialogType() {
        return closeDialogType;
    }

    /**
     * Returns the stored list itself, or null if setPreEventsBean was never called.
     */
    public List<EventRuleBean> getPreEventsBean() {
        return preEventsBean;
    }
}
