/*
 * Response holder for the server's code and message, plus a list of TableTriggerEventBean rows.
 * Unlike the request beans beside it, it does not extend HttpBaseBean.
 */
package com.obtaren.easdk.event;

import com.obtaren.easdk.db.TableTriggerEventBean;
import java.util.List;

/**
 * Answer of /push/sdk/event/subscribe: the subscribed trigger events.
 */
public class TriggerEventResponseBean {
    /**
     * The code is kept as text, so any check against it compares strings, not numbers.
     */
    private String code;
    private String message;
    private List<TableTriggerEventBean> data;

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

    public List<TableTriggerEventBean> getData() {
        return data;
    }

    public void setData(List<TableTriggerEventBean> data) {
        this.data = data;
    }
}
