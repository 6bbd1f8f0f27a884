/*
 * String keys naming login page modes: SMS login or bind, WeChat bind or login.
 */
package com.qx.login.core.constant;

public class LoginPageType {

    public static String SMS_LOGIN = "sms_login";

    public static String SMS_BIND = "smg_bind";

    public static String WX_BIND = "wx_bind";

    public static String WX_LOGIN= "wx_login";
}
