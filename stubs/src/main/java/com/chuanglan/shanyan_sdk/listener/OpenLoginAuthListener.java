// Stand-in for the ShanYan one-key login SDK's listener: receives whether the auth page opened as a code and a text.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
