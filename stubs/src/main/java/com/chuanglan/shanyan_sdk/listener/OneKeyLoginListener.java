// Stand-in for the ShanYan one-key login SDK's listener: receives the result of the one-key login (a token in the result JSON) as a code and a text.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
