/*
 * Result of a login or bind, carried as EventMessage code 5.
 */
package com.qx.login.core.bean;

/**
 * 登录结果事件（EventMessage code 5）
 */
public class LoginEvent {
    public boolean loginResult;

    public LoginEvent(boolean loginResult) {
        this.loginResult = loginResult;
    }
}
