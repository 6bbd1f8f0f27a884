package com.qx.qmflh.ui.leader.vb;

import java.io.Serializable;

/**
 * One buyer shown in the scrolling banners: an avatar url and a masked name, read from the
 * asset local_user_info.json.
 */
public class UserHeadBeans implements Serializable {

    private String name;
    /**
     * Field names follow the keys of local_user_info.json; renaming a field means changing the
     * asset's keys too.
     */
    private String head_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
