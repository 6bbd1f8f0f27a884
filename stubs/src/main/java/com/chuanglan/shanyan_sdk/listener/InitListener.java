// Stand-in for the ShanYan one-key login SDK's listener: receives the result of init as a code and a text.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
