/*
 * Serializable bean holding the current user's activity state as the API returns it, with plain
 * getters and setters and no logic. UserInfoResult.Data carries it as allRebateActivityStatusInfo.
 */
package com.qx.base.entity;

import java.io.Serializable;

/**
 * Description：接口返回的当前用户的活动信息
 */
public class FreeZoneActivityStatus implements Serializable {

    /**
     * Raw int status; the class gives its values no meaning, and a new instance starts at 0.
     */
    private int activityStatus;

    //是否预返了该商品
    private boolean hasRebateInAdvance;

    /**
     * Paired with hasRebateInAdvance, but nothing here requires it to be set only when that flag
     * is true.
     */
    private String rebateInAdvanceProductId;

    //是否播放过动画
    private boolean hasPlayedAnimation;

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getRebateInAdvanceProductId() {
        return rebateInAdvanceProductId;
    }

    public boolean isHasPlayedAnimation() {
        return hasPlayedAnimation;
    }

    public boolean isHasRebateInAdvance() {
        return hasRebateInAdvance;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setHasPlayedAnimation(boolean hasPlayedAnimation) {
        this.hasPlayedAnimation = hasPlayedAnimation;
    }

    public void setHasRebateInAdvance(boolean hasRebateInAdvance) {
        this.hasRebateInAdvance = hasRebateInAdvance;
    }

    public void setRebateInAdvanceProductId(String rebateInAdvanceProductId) {
        this.rebateInAdvanceProductId = rebateInAdvanceProductId;
    }
}
