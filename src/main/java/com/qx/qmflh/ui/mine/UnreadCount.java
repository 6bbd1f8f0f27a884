package com.qx.qmflh.ui.mine;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

/**
 * Answer of reach.v1.station_letter.unread_count: data is the number of unread letters.
 */
public class UnreadCount implements Serializable {
    private BaseResultBean result;
    /**
     * A boxed Integer, so it stays null when the answer carries no data field.
     */
    private Integer data;

    public BaseResultBean getResult() {
        return result;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
