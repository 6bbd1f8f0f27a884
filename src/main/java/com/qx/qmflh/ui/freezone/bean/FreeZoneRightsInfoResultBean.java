/*
 * Pairs a BaseResultBean with rights info data in public fields.
 */
package com.qx.qmflh.ui.freezone.bean;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class FreeZoneRightsInfoResultBean implements Serializable {

    public BaseResultBean result;
    public FreeZoneRightsInfoDataBean data;
}
