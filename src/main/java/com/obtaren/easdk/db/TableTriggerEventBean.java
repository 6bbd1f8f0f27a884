/*
 * A DBFlow row for one trigger event with its start and end time. Only event is a column, so
 * whoever reads a row must rebuild eventBean from event.
 */
package com.obtaren.easdk.db;

import com.alibaba.fastjson.annotation.JSONField;
import com.obtaren.easdk.event.EventRuleBean;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A subscribed trigger event; event holds the rule as JSON and eventBean its parsed form (not a column).
 */
public class TableTriggerEventBean extends BaseModel {
    private String id;
    private String event;
    /**
     * Stored as given; this class neither parses the times nor checks that start precedes end.
     */
    private String startTime;
    private String endTime;
    private EventRuleBean eventBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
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

    /**
     * serialize = false keeps the parsed rule out of fastjson output, so the rule appears only
     * once, as the event text.
     */
    @JSONField(serialize = false)
    public EventRuleBean getEventBean() {
        return eventBean;
    }

    public void setEventBean(EventRuleBean eventBean) {
        this.eventBean = eventBean;
    }
}
