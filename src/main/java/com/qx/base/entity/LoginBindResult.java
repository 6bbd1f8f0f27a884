/*
 * Result of binding a phone number after login; its data reuses every LoginData field and adds
 * bindFail and failMsg.
 */
package com.qx.base.entity;

/**
 * @Decription:<登陆后绑定手机号结果>
 */
public class LoginBindResult {
    public BaseResultBean result;
    public LoginBindData data;

    public static class LoginBindData extends LoginResult.LoginData {
        public boolean bindFail;
        public String failMsg;
    }
}
