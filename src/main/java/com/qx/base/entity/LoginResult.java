/*
 * Serializable login response with a result bean and a LoginData payload, both private and reached
 * through getters and setters. LoginData extends BaseDataBean, so it also carries hippopotmus.
 * LoginBindResult.LoginBindData extends LoginData, so any field added here also appears in the
 * bind result. The classes hold data only, and no method checks or derives anything.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class LoginResult implements Serializable {

    /**
     * getData returns null until setData is called, so chained reads such as getData().getUserId()
     * need a null check first.
     */
    private LoginData data;

    private BaseResultBean result;

    public LoginData getData() {
        return data;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created or deserialized without an enclosing LoginResult
     * instance.
     */
    public static class LoginData extends BaseDataBean {
        private String appId;
        private String fansName;
        /**
         * gender and isAgent are raw ints with no mapping here, and a new instance starts at 0 for
         * both; isAgent is an int flag rather than a boolean.
         */
        private int gender;
        private String headImgUrl;
        private int isAgent;
        private String mainUserId;
        private String mobile;
        private String openId;
        /**
         * rebateStatus is kept as a String rather than a number or flag, so compare it as text.
         */
        private String rebateStatus;
        private String unionId;
        private String userId;
        private String sessionId;
        /**
         * loginVersion starts at 0 when nothing sets it.
         */
        private int loginVersion;

        public String getAppId() {
            return appId;
        }

        public String getFansName() {
            return fansName;
        }

        public int getGender() {
            return gender;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public int getLoginVersion() {
            return loginVersion;
        }

        public String getMainUserId() {
            return mainUserId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOpenId() {
            return openId;
        }

        public String getRebateStatus() {
            return rebateStatus;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public void setLoginVersion(int loginVersion) {
            this.loginVersion = loginVersion;
        }

        public void setMainUserId(String mainUserId) {
            this.mainUserId = mainUserId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setRebateStatus(String rebateStatus) {
            this.rebateStatus = rebateStatus;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Declared after the accessors but an ordinary LoginData field like the rest; a new
         * instance starts at false.
         */
        private boolean needBind;

        public boolean isNeedBind() {
            return needBind;
        }

        public void setNeedBind(boolean needBind) {
            this.needBind = needBind;
        }
    }
}
