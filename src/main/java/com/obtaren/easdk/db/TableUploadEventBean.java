/*
 * A DBFlow row pairing an id with one event serialised to text. Nothing here parses or checks the
 * event string.
 */
package com.obtaren.easdk.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A tracked event (as JSON) waiting for upload.
 */
public class TableUploadEventBean extends BaseModel {
    private String id;
    private String event;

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
}
