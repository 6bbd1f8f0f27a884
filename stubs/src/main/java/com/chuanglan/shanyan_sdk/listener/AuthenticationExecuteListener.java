// Stand-in for the ShanYan one-key login SDK's listener: receives the result of a number authentication as a code and a text.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthenticationExecuteListener {
    void authenticationRespond(int code, String result);
}
