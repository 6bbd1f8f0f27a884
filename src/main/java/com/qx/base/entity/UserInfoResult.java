/*
 * Serializable user-info response made of a result bean plus Data, which groups basic user fields,
 * VIP info and FreeZoneActivityStatus. Every nested class is static, with public fields and no
 * logic.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class UserInfoResult implements Serializable {
    public BaseResultBean result;
    public Data data;

    public static class Data extends BaseDataBean implements Serializable {
        public UserInfo userBasicInformation;
        public VipInfo vipInfoVO;
        public FreeZoneActivityStatus allRebateActivityStatusInfo;
    }

    public static class VipInfo implements Serializable {
        public boolean hasBoughtVip;
        public boolean isForever;
        public boolean isVip;
        /**
         * Kept as a raw String, like the time fields in UserInfo; nothing here parses it.
         */
        public String expireTime;
    }

    /**
     * Repeats many LoginData field names but is a separate class, not a subclass, so the two
     * cannot be swapped for one another.
     */
    public static class UserInfo implements Serializable {
        public String mainUserId;
        public String userId;
        public String headImgUrl;
        public String fansName;
        public String mobile;
        public int gender;
        public String openId;
        public String unionId;
        public String appId;
        public String loginTime;
        public String refererId;
        public String createTime;
        public String lastLoginTime;
        public String userRemark;
        public String fromScene;
    }
}
