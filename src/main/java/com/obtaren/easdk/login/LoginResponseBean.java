/*
 * Response holder for the login answer: the server's code and message as text, the token, and a
 * nested RuleBean that carries the dialog limit and the rule change time.
 */
package com.obtaren.easdk.login;

/**
 * Answer of /push/sdk/login: the token, the daily dialog limit (0 = none) and the time the rules last changed.
 */
public class LoginResponseBean {
    private String code;
    private String message;
    private String token;
    /**
     * Null until setRule is called, so its fields need a null check before they are read.
     */
    private RuleBean rule;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public static class RuleBean {
        /**
         * As an int it starts at 0, which the class comment reads as no daily limit.
         */
        private int dayDialogMaxCount;
        /**
         * Kept as text; nothing here parses it into a time.
         */
        private String activityUpdateTime;

        public int getDayDialogMaxCount() {
            return dayDialogMaxCount;
        }

        public void setDayDialogMaxCount(int dayDialogMaxCount) {
            this.dayDialogMaxCount = dayDialogMaxCount;
        }

        public String getActivityUpdateTime() {
            return activityUpdateTime;
        }

        public void setActivityUpdateTime(String activityUpdateTime) {
            this.activityUpdateTime = activityUpdateTime;
        }
    }
}
