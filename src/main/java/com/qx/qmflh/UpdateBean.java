package com.qx.qmflh;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

/**
 * Gson target for the app version check: a result status plus the latest release of the app.
 */
public class UpdateBean implements Serializable {
    public BaseResultBean result;
    public UpdateData data;

    /**
     * Gson leaves any field the gateway omits at its Java default: false, 0 or null.
     */
    public static class UpdateData implements Serializable {
        /** True while this version is in review: platforms whose app is missing are not opened. */
        public boolean preview;
        public int versionCode;
        public String versionName;
        public String updateContent;
        public String downloadUrl;
    }
}
