package com.obtaren.easdk.dialog;

/**
 * A frequency sub-rule of a dialog, for after a click or a close: a count limit and an interval ("day" or "hour").
 */
public class DialogRuleBean {
    /**
     * Whether this sub-rule applies after a click or after a close.
     */
    private String eventType;
    private int type;
    /**
     * A limit within intervalValue units of intervalType: count 2, "hour" and 3 reads as at most
     * two in three hours.
     */
    private int count;
    private String intervalType;
    private int intervalValue;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(String intervalType) {
        this.intervalType = intervalType;
    }

    public int getIntervalValue() {
        return intervalValue;
    }

    public void setIntervalValue(int intervalValue) {
        this.intervalValue = intervalValue;
    }
}
